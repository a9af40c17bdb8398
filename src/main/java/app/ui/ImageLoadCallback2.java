package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadCallback2 implements app.image.LoadCallback<Drawable> {
    public final LandscapeGalleryAdapter.StickerViewHolder holder;
    public final SuitItem item;

    public ImageLoadCallback2(LandscapeGalleryAdapter.StickerViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The image is revealed only after a successful load. The tag then carries drawableId and the
     * view id the item index; if a load is cleared, the view keeps its earlier values.
     */
    @Override
    public void onResourceReady(Drawable resource) {
        View image = this.holder.stickerImage;
        image.setVisibility(View.VISIBLE);
        View itemView = this.holder.view;
        SuitItem it = this.item;
        itemView.setTag(it.drawableId);
        this.holder.view.setId(it.index);
    }

    @Override
    public void onLoadCleared() {
    }
}
