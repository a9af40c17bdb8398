package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Runs when a gallery thumbnail finishes loading. The loaded drawable is not used here.
 */
public final class ImageLoadCallback implements z4.e_2<Drawable> {

        public final BackgroundGalleryAdapter.GalleryViewHolder holder;
        public final SuitItem item;

        public ImageLoadCallback(BackgroundGalleryAdapter.GalleryViewHolder holder, SuitItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public final void b() {}

        /**
         * Shows the thumbnail and tags the row view with the item's drawableId and index.
         */
        @Override
        public final void a(Object o) {
            Drawable loadedDrawable = (Drawable) o;
            BackgroundGalleryAdapter.GalleryViewHolder holder = this.holder;
            holder.thumbnail.setVisibility(View.VISIBLE);

            Integer tag = item.drawableId;
            View root = holder.j;
            root.setTag(tag);
            root.setId(item.index);
        }
    }
