/*
 * Glide callback for a suit row. Once the thumbnail loads, it makes it visible and writes the
 * suit's drawable id as the row tag and its index as the row id. Both methods return false, so
 * Glide still sets the image on its target and handles failures itself.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.SuitItem;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public final class SuitImageLoadListener implements RequestListener<Drawable> {
   public final SuitGalleryAdapter.SuitViewHolder holder;
   public final SuitItem suit;

   public SuitImageLoadListener(SuitGalleryAdapter.SuitViewHolder holder, SuitItem data) {
      this.holder = holder;
      this.suit = data;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      SuitGalleryAdapter.SuitViewHolder holder = this.holder;
      holder.thumbnail.setVisibility(View.VISIBLE);
      SuitItem suit = this.suit;
      holder.itemView.setTag(suit.drawableId);
      holder.itemView.setId(suit.index);
      return false;
   }

   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      return false;
   }
}
