package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import com.squareup.picasso.Callback;

import app.ui.ViewTagPair;

/**
 * Bound to one holder and one item. onSuccess() sets the tag that PickerGalleryAdapter.onClick reads.
 */
public final class StickerLoadCallback implements Callback {

    public final PickerGalleryAdapter.StickerViewHolder holder;
    public final ViewTagPair item;


    // shows the loaded image and tags the item view with the item's resource and id
    @Override
    public void onSuccess() {
        PickerGalleryAdapter.StickerViewHolder holder = this.holder;
        holder.stickerView.setVisibility(View.VISIBLE);
        View itemView = holder.itemView;
        Integer tag = this.item.tag;
        // Until onSuccess() runs, this callback has set no tag on the item view.
        itemView.setTag(tag);
        holder.itemView.setId(this.item.id);
    }

    public StickerLoadCallback(PickerGalleryAdapter.StickerViewHolder holder, ViewTagPair item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onError(Exception e) {
    }
}
