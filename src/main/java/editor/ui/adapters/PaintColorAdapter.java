package editor.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import palette.ColorPalette;
import sticker.StickerTouchListener;

import java.util.ArrayList;

/**
 * Paint colour swatches. A tap paints the colorView of the StickerTouchListener that was passed
 * in.
 */
public final class PaintColorAdapter extends RecyclerView.Adapter {
    public final PaintListener listener;
    public final ArrayList colors = new ArrayList();
    public int selectedPosition;

    public final class ColorItem {
        public final int color;
        public final boolean isColor;

        public ColorItem(int i) {
            this.color = i;
            this.isColor = true;
        }
    }

    public interface PaintListener {
    }

    /**
     * The listener is stored as given. If it is null, the first tap throws when colorView is read.
     */
    public PaintColorAdapter(PaintListener paintListener) {
        this.listener = paintListener;
        ArrayList palette = ColorPalette.getColors();
        // The last two palette entries are left out, so 12 strings yield 10 items. A palette of
        // two or fewer entries leaves the list empty.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.colors.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paint, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        View view = colorViewHolder.squareView;
        int i2 = colorItem.color;
        if (colorItem.isColor) {
            view.setBackgroundColor(i2);
        } else {
            view.setBackgroundResource(i2);
        }
        // Only the row at selectedPosition shows the selection view, and it starts at 0.
        colorViewHolder.selectionImage.setVisibility(this.selectedPosition == i ? 0 : 8);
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
            int position = getAdapterPosition();
            PaintColorAdapter paintColorAdapter = PaintColorAdapter.this;
            ColorItem colorItem = (ColorItem) paintColorAdapter.colors.get(position);
            PaintListener paintListener = paintColorAdapter.listener;
            // The listener must be a StickerTouchListener, otherwise this cast throws.
            StickerTouchListener stickerTouchListener = (StickerTouchListener) paintListener;
            // With no sticker on the photo (none placed yet, or taken off by clear()) there is
            // nothing to paint, and the colour is not marked as chosen.
            if (stickerTouchListener.colorView == null) {
                return;
            }
            paintColorAdapter.selectedPosition = position;
            boolean isColor = colorItem.isColor;
            int i = colorItem.color;
            // isColor decides whether color holds an ARGB value or a drawable resource id,
            // matching how binding draws the swatch.
            if (isColor) {
                stickerTouchListener.colorView.setBackgroundColor(i);
            } else {
                stickerTouchListener.colorView.setBackgroundResource(i);
            }
            stickerTouchListener.colorView.invalidate();
            paintColorAdapter.notifyDataSetChanged();
        }

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionImage = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            view.setOnClickListener(this);
        }
    }
}
