package app.crop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A tap on a TextEditDialog's input field: focus it and show the keyboard. */
public final class TextInputClick implements View.OnClickListener {
    public final TextEditDialog dialog;

    public TextInputClick(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TextEditDialog.inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(TextEditDialog.inputField, InputMethodManager.SHOW_IMPLICIT);
    }
}
