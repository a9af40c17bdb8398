/*
 * Glide request listener for one suit thumbnail. On success it shows the holder's image view and
 * stamps the item view with the item's drawableId as its tag and its index as its id. On failure
 * it does nothing. Both callbacks return false, so Glide still puts the resource or the error
 * drawable on the target itself.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.SuitItem;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final SuitAdapter.SuitViewHolder holder;
   
    public final SuitItem item;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

   
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        SuitAdapter.SuitViewHolder holder = this.holder;
        holder.imageView.setVisibility(View.VISIBLE);
        Integer tag = item.drawableId;
        View itemView = holder.itemView;
        // Until the image loads, the item view keeps whatever tag and id it held before.
        itemView.setTag(tag);
        itemView.setId(item.index);
        return false;
    }

    public ImageLoadListener(SuitAdapter.SuitViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }
}
