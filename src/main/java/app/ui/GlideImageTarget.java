package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import z4.e_2;

/**
 * When a is called with a drawable, it reveals the cell image and tags the item view. b does
 * nothing.
 */
public final class GlideImageTarget implements e_2<Drawable> {
    public final StickerAdapter.ViewHolder holder;
    public final SuitItem item;

    public GlideImageTarget(StickerAdapter.ViewHolder viewHolder, SuitItem suitItem) {
        this.holder = viewHolder;
        this.item = suitItem;
    }

    @Override // z4.e_2
    public final void a(Drawable drawable) {
        StickerAdapter.ViewHolder holder = this.holder;
        holder.image.setVisibility(0);
        SuitItem item = this.item;
        Integer drawableId = item.drawableId;
        View itemView = holder.j;
        // The tag holds the drawable id and the view id holds the item index, so both can be read
        // back from the view.
        itemView.setTag(drawableId);
        itemView.setId(item.index);
    }

    @Override // z4.e_2
    public final void b() {
    }
}
