/*
 * Click handler that takes the current bitmap sticker and the current text sticker out of edit
 * mode, skipping either one that is null.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

public final class ClearEditFocusListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ColorsView.currentImageSticker != null) {
            ColorsView.currentImageSticker.setInEdit(false);
        }

        if (ColorsView.currentBitmapSticker != null) {
            ColorsView.currentBitmapSticker.setInEdit(false);
        }
    }
}
