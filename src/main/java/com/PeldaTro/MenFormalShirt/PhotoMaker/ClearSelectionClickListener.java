package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.crop.BitmapStickerView2;
import app.crop.ResourceStickerView;

/**
 * Turns off edit mode on the selected stickers through landframes' static fields. The fields keep
 * pointing at those views; only the edit state changes.
 */
public final class ClearSelectionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        BitmapStickerView2 bitmapStickerView = landframes.selectedBitmapView;
        if (bitmapStickerView != null) {
            bitmapStickerView.setInEdit(false);
        }
        ResourceStickerView resourceStickerView = landframes.selectedResourceView;
        if (resourceStickerView != null) {
            resourceStickerView.setInEdit(false);
        }
    }
}
