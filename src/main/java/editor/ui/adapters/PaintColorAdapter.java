/*
 * Builds colour items from the palette once and binds each as a square with a selection marker at
 * selectedPosition. On a tap it paints a StickerLayer's colorView and redraws all rows. The
 * listener passed in is that same StickerLayer.
 */
package editor.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import palette.ColorPalette;
import sticker.StickerLayer;

import java.util.ArrayList;

/**
 * Paint colour swatches. A tap paints the colorView of the StickerLayer that was passed
 * in.
 */
public final class PaintColorAdapter extends RecyclerView.Adapter {
    public final PaintListener listener;
    public final ArrayList colors = new ArrayList();
    /**
     * Starts at 0, so the first swatch is marked before any tap; it changes only when a sticker's
     * colorView exists.
     */
    public int selectedPosition;

    public final class ColorItem {
        public final int color;
        public final boolean isColor;

        public ColorItem(int color) {
            this.color = color;
            this.isColor = true;
        }
    }

    public interface PaintListener {
    }

    public PaintColorAdapter(PaintListener paintListener) {
        this.listener = paintListener;
        ArrayList palette = ColorPalette.getColors();
        // Stops two entries short of the palette's end: a palette of 10 gives 8 swatches, with
        // indices matching the palette.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.colors.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paint, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = (ColorItem) this.colors.get(position);
        View view = colorViewHolder.squareView;
        // isColor picks between treating color as an ARGB value and as a drawable resource id.
        if (colorItem.isColor) {
            view.setBackgroundColor(colorItem.color);
        } else {
            view.setBackgroundResource(colorItem.color);
        }
        // Only the row equal to selectedPosition shows its marker; every other row hides it with
        // GONE.
        colorViewHolder.selectionImage.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionImage;

        @Override
        public final void onClick(View view) {
            // The position is read before the colorView check, but selectedPosition is written
            // only once painting can go ahead.
            int position = getAdapterPosition();
            ColorItem colorItem = (ColorItem) colors.get(position);
            // The listener must be a StickerLayer, otherwise this cast throws.
            StickerLayer stickerLayer = (StickerLayer) listener;
            // With no sticker on the photo (none placed yet, or taken off by clear()) there is
            // nothing to paint, and the colour is not marked as chosen.
            if (stickerLayer.colorView == null) {
                return;
            }
            selectedPosition = position;
            if (colorItem.isColor) {
                stickerLayer.colorView.setBackgroundColor(colorItem.color);
            } else {
                stickerLayer.colorView.setBackgroundResource(colorItem.color);
            }
            // invalidate() asks the sticker's colour view to redraw with the new fill.
            stickerLayer.colorView.invalidate();
            // Rebinding every row moves the marker from the old swatch to the new one.
            notifyDataSetChanged();
        }

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionImage = view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }
    }
}
