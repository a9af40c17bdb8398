package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.ui.ViewTagPair;

/**
 * Bound to one holder and one item. b() sets the tag that PickerGalleryAdapter.onClick reads.
 */
public final class StickerLoadCallback2 implements n9.e_2 {

    public final PickerGalleryAdapter.PickerViewHolder holder;
    public final ViewTagPair item;


    // shows the loaded image and tags the item view with the item's resource and id
    @Override
    public void b() {
        PickerGalleryAdapter.PickerViewHolder holder = this.holder;
        holder.pickerView.setVisibility(View.VISIBLE);
        View itemView = holder.itemView;
        Integer tag = this.item.tag;
        // Until b() runs, this callback has set no tag on the item view.
        itemView.setTag(tag);
        holder.itemView.setId(this.item.id);
    }

    public StickerLoadCallback2(PickerGalleryAdapter.PickerViewHolder holder, ViewTagPair item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void a() {
    }
}
