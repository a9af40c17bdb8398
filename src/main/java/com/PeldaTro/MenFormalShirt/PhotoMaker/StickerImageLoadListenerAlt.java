package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.load.LoadCallback;
import app.ui.SuitItem;

/** Shows the loaded background image and tags the item view with the item's drawable and index. */
public final class StickerImageLoadListenerAlt implements LoadCallback<Drawable> {
    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final SuitItem item;

    public StickerImageLoadListenerAlt(BackgroundAdapter.BackgroundViewHolder holder, SuitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        // The tag is the drawable id and the view id is the item index, for the click handler to
        // read back.
        holder.image.setVisibility(View.VISIBLE);
        View view = this.holder.j;
        // These are set only after a load succeeds, so a recycled holder keeps the previous item's
        // values until then.
        view.setTag(item.drawableId);
        view.setId(item.index);
    }
}
