/*
 * Ties one StickerAdapter cell to its SuitItem for the length of a single Glide load;
 * StickerAdapter creates a new one on each bind.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * When the drawable is ready, it reveals the cell image and tags the item view. A failed load
 * does nothing.
 */
public final class StickerImageLoadCallback implements RequestListener<Drawable> {
    public final StickerAdapter.ViewHolder holder;
    public final SuitItem item;

    public StickerImageLoadCallback(StickerAdapter.ViewHolder viewHolder, SuitItem suitItem) {
        this.holder = viewHolder;
        this.item = suitItem;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        StickerAdapter.ViewHolder holder = this.holder;
        holder.image.setVisibility(View.VISIBLE);
        SuitItem item = this.item;
        Integer drawableId = item.drawableId;
        View itemView = holder.itemView;
        // After a successful load, the cell's tag is the Integer drawableId and its view id is
        // item.index. A failed load leaves both as they were.
        itemView.setTag(drawableId);
        itemView.setId(item.index);
        // Returning false lets Glide go on and place the drawable into the target itself.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false;
    }
}
