package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public final class WallsImageLoadCallback implements RequestListener<Drawable> {
    public final LandscapeGalleryAdapter.StickerViewHolder holder;
    public final SuitItem item;

    public WallsImageLoadCallback(LandscapeGalleryAdapter.StickerViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The image is revealed only after a successful load. The tag then carries drawableId and the
     * view id the item index; if a load fails, the view keeps its earlier values.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        View image = this.holder.stickerImage;
        image.setVisibility(View.VISIBLE);
        View itemView = this.holder.itemView;
        SuitItem it = this.item;
        itemView.setTag(it.drawableId);
        this.holder.itemView.setId(it.index);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
