/*
 * Glide listener for one gallery cell: once the image is ready, it reveals the thumbnail and
 * records the item's drawable id and index on the cell's root view.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {

        public final BackgroundGalleryAdapter.GalleryViewHolder holder;
        public final SuitItem item;

        public ImageLoadCallback(BackgroundGalleryAdapter.GalleryViewHolder holder, SuitItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide's own handling.
            return false;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            BackgroundGalleryAdapter.GalleryViewHolder holder = this.holder;
            holder.thumbnail.setVisibility(View.VISIBLE);

            Integer tag = item.drawableId;
            View root = holder.itemView;
            // The tag holds the drawable id and the view id holds the item index. Returning false
            // afterwards lets Glide still set the drawable on its target.
            root.setTag(tag);
            root.setId(item.index);
            return false;
        }
    }
