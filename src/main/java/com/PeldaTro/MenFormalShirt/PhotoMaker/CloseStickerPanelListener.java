/*
 * Click handler that closes the slider panel. It takes both current stickers out of edit mode,
 * hides seekBarPanel, shows seekBarLayout again and makes all three slider rows invisible.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

public final class CloseStickerPanelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ColorsView.currentImageSticker != null) {
            ColorsView.currentImageSticker.setInEdit(false);
        }
        if (ColorsView.currentBitmapSticker != null) {
            ColorsView.currentBitmapSticker.setInEdit(false);
        }
        ColorsView.seekBarPanel.setVisibility(View.GONE);
        ColorsView.seekBarLayout.setVisibility(View.VISIBLE);
        ColorsView.blurScroll.setVisibility(View.INVISIBLE);
        ColorsView.photoOpacityScroll.setVisibility(View.INVISIBLE);
        ColorsView.stickerOpacityScroll.setVisibility(View.INVISIBLE);
    }
}
