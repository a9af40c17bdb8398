/*
 * Offers palette colours as swatches and reports the tapped one through ColorListener, leaving
 * what to do with it to the listener. Items are built once in the constructor. onBindViewHolder
 * fills each square and shows the selection image only at selectedPosition. A tap records the
 * position, notifies the listener and redraws all rows. With selectedPosition starting at 0, the
 * first colour is marked before any tap.
 */
package editor.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import palette.ColorPalette;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    public final ColorListener listener;
    public final ArrayList items = new ArrayList();
    public int selectedPosition;

    /**
     * Each item carries a parsed ARGB colour; isColor chooses, in onBindViewHolder, between
     * setBackgroundColor and setBackgroundResource.
     */
    public final class ColorItem {
        public final int color;
        public final boolean isColor;

        public ColorItem(int i) {
            this.color = i;
            this.isColor = true;
        }
    }

    public interface ColorListener {
        /**
         * Receives the tapped item itself, so the listener reads its color field directly.
         */
        void onColorSelected(ColorItem colorItem);
    }

    public ColorPickerAdapter(ColorListener colorListener) {
        this.listener = colorListener;
        ArrayList palette = ColorPalette.getColors();
        // All but the last two palette strings become items: a palette of 12 gives 10 swatches, at
        // the same indices as in the palette.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.items.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_drip, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = (ColorItem) this.items.get(i);
        View view = colorViewHolder.squareView;
        int i2 = colorItem.color;
        if (colorItem.isColor) {
            view.setBackgroundColor(i2);
        } else {
            view.setBackgroundResource(i2);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so only the selected row keeps its marker.
        colorViewHolder.selectionImage.setVisibility(this.selectedPosition == i ? 0 : 8);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionImage;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            // The selection marker in this layout has the id view_selected, not imageSelection.
            this.selectionImage = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            ColorPickerAdapter colorPickerAdapter = ColorPickerAdapter.this;
            colorPickerAdapter.selectedPosition = position;
            // selectedPosition is already updated when the listener runs, and the listener is
            // called before notifyDataSetChanged().
            colorPickerAdapter.listener.onColorSelected((ColorItem) colorPickerAdapter.items.get(position));
            colorPickerAdapter.notifyDataSetChanged();
        }
    }
}
