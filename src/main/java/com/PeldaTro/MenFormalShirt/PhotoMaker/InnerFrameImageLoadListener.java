package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.SuitItem;

/**
 * Image callback for one InnerFrameAdapter row, holding that row's holder and item.
 */
public final class InnerFrameImageLoadListener implements RequestListener<Drawable> {
    public final InnerFrameAdapter.StickerViewHolder holder;
    public final SuitItem item;

    public InnerFrameImageLoadListener(InnerFrameAdapter.StickerViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // load failures are ignored
        return false;
    }

    /**
     * InnerFrameAdapter.onClick reads the clicked view's tag and id, so the tag (drawableId) and id
     * (item.index) set here must be in place before a tap.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.itemView.setTag(item.drawableId);
        holder.itemView.setId(item.index);
        return false;
    }
}
