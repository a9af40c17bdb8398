package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

/** While a finger erases, the sticker eraser shows the tinted preview under the erased parts. */
public class EraseActionListener {
    public final StickerEraseActivity activity;

    public EraseActionListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    public void onAction(boolean active) {
        activity.maskView.setVisibility(active ? View.VISIBLE : View.GONE);
    }
}
