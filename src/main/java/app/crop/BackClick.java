package app.crop;

import android.view.View;

public final class BackClick implements View.OnClickListener {
    public final BubbleEditDialog dialog;

    public BackClick(BubbleEditDialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View arg0) {

        // Takes the same path as the hardware back key, including removal of an empty sticker.
        dialog.onBackPressed();

    }
}
