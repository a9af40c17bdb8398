package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.ui.ViewTagPair;

import com.squareup.picasso.Callback;

/**
 * After a successful load, the sticker is shown and the item view gets its tag and id. After an
 * error, neither is set.
 */
public final class StickerLoadCallback implements Callback {
    public final PickerGalleryAdapter.StickerViewHolder holder;
    public final ViewTagPair sticker;

    @Override
    public final void onSuccess() {
        PickerGalleryAdapter.StickerViewHolder bVar = this.holder;
        bVar.stickerView.setVisibility(View.VISIBLE);
        View j = bVar.itemView;
        ViewTagPair tagPair = sticker;
        j.setTag(Integer.valueOf(tagPair.tag));
        bVar.itemView.setId(tagPair.id);
    }

    public StickerLoadCallback(PickerGalleryAdapter.StickerViewHolder stickerViewHolder, ViewTagPair viewTagPair) {

        this.holder = stickerViewHolder;
        sticker = viewTagPair;
    }

    @Override
    public final void onError(Exception e) {
    }
}
