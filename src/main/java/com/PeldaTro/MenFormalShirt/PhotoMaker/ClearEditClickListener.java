/*
 * Click handler that takes both the current image sticker and the current text sticker out of edit
 * mode, skipping whichever is null.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

public final class ClearEditClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (landView.currentTextSticker != null)
            landView.currentTextSticker.setInEdit(false);
        if (landView.currentSticker != null)
            landView.currentSticker.setInEdit(false);
    }
}
