/*
 * Glide listener for one gallery row. Once the thumbnail is ready, it makes the image view visible
 * and writes the item's drawableId tag and index id onto the row again, which
 * BackgroundAdapter.onClick reads later.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GalleryImageLoadCallback implements RequestListener<Drawable> {
    public final BackgroundAdapter.GalleryViewHolder holder;
    public final SuitItem item;

    public GalleryImageLoadCallback(BackgroundAdapter.GalleryViewHolder galleryViewHolder, SuitItem suitItem) {
        this.holder = galleryViewHolder;
        this.item = suitItem;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        BackgroundAdapter.GalleryViewHolder galleryViewHolder = this.holder;
        galleryViewHolder.thumbnail.setVisibility(View.VISIBLE);
        SuitItem suitItem = this.item;
        Integer num = suitItem.drawableId;
        View view = galleryViewHolder.itemView;
        view.setTag(num);
        view.setId(suitItem.index);
        // Returning false lets Glide still set the drawable on the target itself.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide; the row keeps the tag and id set
        // during binding.
        return false;
    }
}
