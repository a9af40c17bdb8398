/*
 * Glide callback that reveals a background row's image once it loads. It also stores the item's
 * drawable id as the row tag and its index as the row id, which the click handler reads.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.SuitItem;

/**
 * Image callback for one LandBackgroundAdapter row.
 */
public final class LandBackgroundImageLoadListener implements RequestListener<Drawable> {
    public final LandBackgroundAdapter.BackgroundViewHolder holder;
    public final SuitItem item;


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's usual behaviour.
        return false;
    }

    public LandBackgroundImageLoadListener(LandBackgroundAdapter.BackgroundViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.image.setVisibility(View.VISIBLE);

        holder.itemView.setTag(item.drawableId);
        holder.itemView.setId(item.index);
        // Returning false lets Glide put the drawable into the target itself.
        return false;
    }

}
