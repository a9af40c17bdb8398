package app.crop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusKeyboardClick implements View.OnClickListener {
    public final Context context;

    public FocusKeyboardClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The listener sits on a text dialog's input field, so the tapped view is that field.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }
}
