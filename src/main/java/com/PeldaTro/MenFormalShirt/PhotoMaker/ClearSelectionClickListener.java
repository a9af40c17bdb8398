/*
 * Click handler that takes whichever stickers are recorded in landframes.selectedBitmapView and
 * landframes.selectedResourceView out of edit mode. It skips a field that is null, and landframes
 * attaches it to backImage.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.crop.StickerView;
import app.crop.EditableSticker;

public final class ClearSelectionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        StickerView bitmapStickerView = landframes.selectedBitmapView;
        if (bitmapStickerView != null) {
            bitmapStickerView.setInEdit(false);
        }
        EditableSticker resourceStickerView = landframes.selectedResourceView;
        if (resourceStickerView != null) {
            resourceStickerView.setInEdit(false);
        }
    }
}
