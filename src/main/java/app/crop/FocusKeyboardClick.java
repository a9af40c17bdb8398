package app.crop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusKeyboardClick implements View.OnClickListener {
    public final BubbleEditDialog dialog;

    public FocusKeyboardClick(BubbleEditDialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View arg0) {
        // inputField is static, so this reaches the field of the most recently constructed
        // BubbleEditDialog.
        BubbleEditDialog.inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(BubbleEditDialog.inputField, InputMethodManager.SHOW_IMPLICIT);

    }
}
