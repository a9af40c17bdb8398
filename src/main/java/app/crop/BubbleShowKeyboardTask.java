/*
 * Run by BubbleEditDialog.show after 500 ms, it toggles the soft keyboard for the static input
 * field, showing it if hidden.
 */
package app.crop;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class BubbleShowKeyboardTask implements Runnable {

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) BubbleEditDialog.inputField
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
