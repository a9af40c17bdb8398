package app.ui;

import android.view.View;

public final class ViewBindCallback implements com.squareup.picasso.Callback {
    public final StickerGalleryAdapter.StickerViewHolder holder;
    public final IdLabelPair item;

    public ViewBindCallback(StickerGalleryAdapter.StickerViewHolder holder, IdLabelPair item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onError(Exception e) {
    }

    /**
     * Only onSuccess() acts: it shows the image and tags itemView with the item's label and id.
     * onError() leaves the holder untouched.
     */
    @Override
    public void onSuccess() {
        StickerGalleryAdapter.StickerViewHolder h = holder;
        h.imageView.setVisibility(View.VISIBLE);
        h.itemView.setTag(item.label);
        h.itemView.setId(item.id);
    }
}
