package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.SuitItem;

/**
 * Image callback for one StickerAdapter2 row, holding that row's holder and item.
 */
public final class SuitImageLoadListener implements z4.e_2<Drawable> {
    public final StickerAdapter2.StickerViewHolder holder;
    public final SuitItem item;

    public SuitImageLoadListener(StickerAdapter2.StickerViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void b() {
        // load failures are ignored
    }

    /**
     * StickerAdapter2.onClick reads the clicked view's tag and id, so the tag (drawableId) and id
     * (item.index) set here must be in place before a tap.
     */
    @Override
    public void a(Object resource) {
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.j.setTag(item.drawableId);
        holder.j.setId(item.index);
    }
}
