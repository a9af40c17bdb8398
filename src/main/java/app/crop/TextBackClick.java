package app.crop;

import android.view.View;

/** The close button of a TextEditDialog: the same path as the back key. */
public final class TextBackClick implements View.OnClickListener {
    public final TextEditDialog dialog;

    public TextBackClick(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }
}
