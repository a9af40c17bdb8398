package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.SuitItem;

/** Shows the loaded image and tags the item view with the item's drawable and index. */
public final class LandFrameImageLoadListener implements RequestListener<Drawable> {
    public final LandFrameAdapter.StickerViewHolder holder;
    public final SuitItem item;

    public LandFrameImageLoadListener(LandFrameAdapter.StickerViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // LandFrameAdapter.onClick reads the tag as the drawable id and the view id as the item
        // index.
        holder.image.setVisibility(View.VISIBLE);
        View view = this.holder.itemView;
        // Both are set only after a load succeeds, so a recycled view keeps the previous item's
        // values until then.
        view.setTag(item.drawableId);
        view.setId(item.index);
        return false;
    }
}
