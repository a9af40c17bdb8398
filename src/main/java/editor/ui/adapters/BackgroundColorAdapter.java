/*
 * Shows a row of background swatches, a blur entry followed by palette colours, and applies the
 * tapped one to a BackgroundEditor. The constructor builds the items once. onBindViewHolder paints
 * each square and ticks only the row at selectedPosition. A tap stores the new position, updates
 * the editor's backgroundView and blurView, then rebinds every row so the tick moves. Because
 * selectedPosition starts at 0, the blur entry is marked before any tap.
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
import sticker.BackgroundEditor;

import java.util.ArrayList;

public final class BackgroundColorAdapter extends RecyclerView.Adapter {
    public final BackgroundListener host;
    public final ArrayList items = new ArrayList();
    public int selectedPosition;

    /**
     * For a colour item, color holds an ARGB value and isColor is true. For the blur item, color
     * holds a drawable resource id, isColor stays false and label is "Blur", which onClick tests.
     */
    public final class ColorItem {
        public final int color;
        public boolean isColor;
        public final String label;

        public ColorItem() {
            this.color = R.drawable.background_blur;
            this.label = "Blur";
        }

        public ColorItem(int color) {
            this.color = color;
            this.label = "";
            this.isColor = true;
        }
    }

    public interface BackgroundListener {
    }

    public BackgroundColorAdapter(BackgroundListener backgroundListener) {
        this.host = backgroundListener;
        // the first entry is the blur option
        this.items.add(new ColorItem());
        ArrayList palette = ColorPalette.getColors();
        // The loop stops two short of the palette's end, so a palette of 10 strings yields 8
        // colour items and, with blur, 9 rows, with palette index i at row i + 1.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.items.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = (ColorItem) this.items.get(position);
        View view = colorViewHolder.squareView;
        // isColor decides whether color is read as a colour value or as a resource id, which is
        // how the blur square shows its drawable.
        if (colorItem.isColor) {
            view.setBackgroundColor(colorItem.color);
        } else {
            view.setBackgroundResource(colorItem.color);
        }
        colorViewHolder.selectionImage.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionImage;

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            selectedPosition = position;
            ColorItem colorItem = (ColorItem) items.get(position);
            // host must be a BackgroundEditor, or this cast throws.
            BackgroundEditor backgroundEditor = (BackgroundEditor) host;
            if (colorItem.isColor) {
                // Choosing a colour hides blurView so the plain background shows; choosing blur
                // only makes blurView visible and leaves backgroundView's current fill beneath it.
                backgroundEditor.backgroundView.setBackgroundColor(colorItem.color);
                backgroundEditor.blurView.setVisibility(View.GONE);
            } else if (colorItem.label.equals("Blur")) {
                backgroundEditor.blurView.setVisibility(View.VISIBLE);
            } else {
                backgroundEditor.backgroundView.setBackgroundResource(colorItem.color);
                backgroundEditor.blurView.setVisibility(View.GONE);
            }
            backgroundEditor.backgroundView.invalidate();
            notifyDataSetChanged();
        }

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionImage = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }
    }
}
