package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Attached by BackgroundAdapter each time an item is bound.
 */
public final class GalleryImageLoadCallback implements z4.e_2<Drawable> {
    public final BackgroundAdapter.GalleryViewHolder holder;
    public final SuitItem item;

    public GalleryImageLoadCallback(BackgroundAdapter.GalleryViewHolder galleryViewHolder, SuitItem suitItem) {
        this.holder = galleryViewHolder;
        this.item = suitItem;
    }

    /**
     * Shows the thumbnail and stores drawableId as the tag and index as the id;
     * BackgroundAdapter.onClick unboxes that tag, so it must be set before a click.
     */
    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
        BackgroundAdapter.GalleryViewHolder galleryViewHolder = this.holder;
        galleryViewHolder.thumbnail.setVisibility(0);
        SuitItem suitItem = this.item;
        Integer num = suitItem.drawableId;
        View view = galleryViewHolder.j;
        view.setTag(num);
        view.setId(suitItem.index);
    }

    @Override
    public final void b() {
    }
}
