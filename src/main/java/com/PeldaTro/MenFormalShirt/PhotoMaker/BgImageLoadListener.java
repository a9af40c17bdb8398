package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.SuitItem;

/**
 * Image callback for one BackgroundAdapter2 row.
 */
public final class BgImageLoadListener implements z4.e_2<Drawable> {
    public final BackgroundAdapter2.BackgroundViewHolder holder;
    public final SuitItem item;


    @Override
    public void b() {
    }

    public BgImageLoadListener(BackgroundAdapter2.BackgroundViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Tag (drawableId) and id (item.index) are read back when the tile is clicked, so they must be
     * set before a tap.
     */
    @Override
    public void a(Object drawable) {
        holder.image.setVisibility(View.VISIBLE);

        holder.j.setTag(item.drawableId);
        holder.j.setId(item.index);
    }

}
