package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.SuitItem;
import z4.LoadCallback;

/**
 * When the image loads, the item view is shown and tagged with drawableId. index becomes the
 * view's id.
 */
public final class ImageLoadListener implements LoadCallback<Drawable> {
    public final SuitAdapter.SuitViewHolder holder;
   
    public final SuitItem item;

    @Override
    public void onLoadCleared() {
    }

   
    @Override
    public void onResourceReady( Object obj) {
        SuitAdapter.SuitViewHolder holder = this.holder;
        holder.imageView.setVisibility(View.VISIBLE);
        Integer tag = item.drawableId;
        View itemView = holder.itemView;
        itemView.setTag(tag);
        itemView.setId(item.index);
    }

    public ImageLoadListener(SuitAdapter.SuitViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }
}
