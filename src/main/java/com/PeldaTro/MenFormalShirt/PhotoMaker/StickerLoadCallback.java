package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.ui.ViewTagPair;
import imageload.ImageLoadCallback;

/**
 * After a successful load, the sticker is shown and the item view gets its tag and id. After an
 * error, neither is set.
 */
public final class StickerLoadCallback implements ImageLoadCallback {
    public final StickerGridAdapter.StickerViewHolder holder;
    public final ViewTagPair sticker;

    @Override
    public final void onSuccess() {
        StickerGridAdapter.StickerViewHolder bVar = this.holder;
        bVar.stickerView.setVisibility(View.VISIBLE);
        View j = bVar.j;
        ViewTagPair tagPair = sticker;
        j.setTag(Integer.valueOf(tagPair.tag));
        bVar.j.setId(tagPair.id);
    }

    public StickerLoadCallback(StickerGridAdapter.StickerViewHolder stickerViewHolder, ViewTagPair viewTagPair) {

        this.holder = stickerViewHolder;
        sticker = viewTagPair;
    }

    @Override
    public final void onError() {
    }
}
