package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


/**
 * When the load succeeds, shows the sticker image and tags itemView with the item's drawable id and
 * index. A failure leaves the holder unchanged.
 */
public final class ThumbnailLoadCallback implements RequestListener<Drawable> {

	public final GalleryAdapter.GalleryViewHolder holder;
	public final SuitItem item;

	public ThumbnailLoadCallback(GalleryAdapter.GalleryViewHolder holder, SuitItem item) {
		this.holder = holder;
		this.item = item;
	}

    @Override
	public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		return false;
	}

    @Override
	public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		this.holder.stickerImage.setVisibility(View.VISIBLE);
		this.holder.itemView.setTag(this.item.drawableId);
		this.holder.itemView.setId(this.item.index);
		return false;
	}
}
