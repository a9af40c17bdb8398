package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.SuitItem;

/**
 * Glide listener for one gallery cell. It marks the cell with its suit only once the image is
 * ready.
 */
public final class SuitImageLoadListener2 implements z4.e_2<Drawable> {
   public final SuitGalleryAdapter.SuitViewHolder holder;
   public final SuitItem suit;

   public SuitImageLoadListener2(SuitGalleryAdapter.SuitViewHolder holder, SuitItem data) {
      this.holder = holder;
      this.suit = data;
   }

   @Override
   public final void a(Object resource) {
      SuitGalleryAdapter.SuitViewHolder holder = this.holder;
      holder.thumbnail.setVisibility(View.VISIBLE);
      SuitItem suit = this.suit;
      // SuitGalleryAdapter.onClick reads the tag back and passes the view id on as the suit index.
      holder.j.setTag(suit.drawableId);
      holder.j.setId(suit.index);
   }

   @Override
   public final void b() {
   }
}
