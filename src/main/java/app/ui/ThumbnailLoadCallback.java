package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.LoadCallback;

/**
 * When the load succeeds, shows the sticker image and tags j with the item's drawable id and
 * index. A failure leaves the holder unchanged.
 */
public final class ThumbnailLoadCallback implements LoadCallback<Drawable> {

	public final GalleryAdapter.GalleryViewHolder holder;
	public final SuitItem item;

	public ThumbnailLoadCallback(GalleryAdapter.GalleryViewHolder holder, SuitItem item) {
		this.holder = holder;
		this.item = item;
	}

    @Override
	public final void onFailed() {
	}

    @Override
	public final void onLoaded(Drawable drawable) {
		this.holder.stickerImage.setVisibility(View.VISIBLE);
		this.holder.j.setTag(this.item.drawableId);
		this.holder.j.setId(this.item.index);
	}
}
