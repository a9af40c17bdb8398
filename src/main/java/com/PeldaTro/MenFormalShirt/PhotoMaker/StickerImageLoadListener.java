package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.load.LoadCallback;
import app.ui.SuitItem;

/** Shows the loaded image and tags the item view with the item's drawable and index. */
public final class StickerImageLoadListener implements LoadCallback<Drawable> {
    public final StickerAdapter.StickerViewHolder holder;
    public final SuitItem item;

    public StickerImageLoadListener(StickerAdapter.StickerViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        // StickerAdapter.onClick reads the tag as the drawable id and the view id as the item
        // index.
        holder.image.setVisibility(View.VISIBLE);
        View view = this.holder.j;
        // Both are set only after a load succeeds, so a recycled view keeps the previous item's
        // values until then.
        view.setTag(item.drawableId);
        view.setId(item.index);
    }
}
