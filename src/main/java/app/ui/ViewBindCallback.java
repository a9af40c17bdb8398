package app.ui;

import android.view.View;

public final class ViewBindCallback implements n9.e_2 {
    public final StickerGalleryAdapter.StickerViewHolder holder;
    public final IdLabelPair item;

    public ViewBindCallback(StickerGalleryAdapter.StickerViewHolder holder, IdLabelPair item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void a() {
    }

    /**
     * Only b() acts: it shows the image and tags itemView with the item's label and id. a() leaves
     * the holder untouched.
     */
    @Override
    public void b() {
        StickerGalleryAdapter.StickerViewHolder h = holder;
        h.imageView.setVisibility(View.VISIBLE);
        h.itemView.setTag(item.label);
        h.itemView.setId(item.id);
    }
}
