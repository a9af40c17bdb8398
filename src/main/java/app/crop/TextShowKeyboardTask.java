/*
 * Posted by TextEditDialog.show with a 500 ms delay, it toggles the soft keyboard for the static
 * input field, showing it when hidden.
 */
package app.crop;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class TextShowKeyboardTask implements Runnable {

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) TextEditDialog.inputField
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
