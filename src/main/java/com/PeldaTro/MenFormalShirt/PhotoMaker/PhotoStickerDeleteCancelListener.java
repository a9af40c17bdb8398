/*
 * Wired to the No button in ColorsPhotoStickerEditListener's delete prompt; cancel leaves the
 * sticker and the mode labels unchanged.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;

/** Cancels the delete-confirmation dialog. */
public final class PhotoStickerDeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public PhotoStickerDeleteCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
