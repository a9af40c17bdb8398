/*
 * Lists a blur tile followed by palette colours for a ratio screen, and a tap restyles the frame
 * view of the RatioFragment passed in as listener. The constructor fills items once.
 * onBindViewHolder paints each square either as a colour or as a drawable resource, and shows the
 * selection image only at selectedPosition. A click stores its position, applies the item to the
 * fragment, then rebinds every row so the old mark goes and the new one appears.
 */
package editor.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import java.util.ArrayList;

import app.ui.BitmapUtils;
import fragments.RatioFragment;
import palette.ColorPalette;

public final class ColorAdapter extends RecyclerView.Adapter {

    public interface ColorListener {
    }

    /**
     * color holds an ARGB value when isColor is true and a drawable resource id otherwise;
     * onBindViewHolder uses that flag to pick setBackgroundColor or setBackgroundResource.
     */
    public final class ColorItem {
        public boolean isColor;
        public final int color;
        public final String label;

        /**
         * isColor stays false here, so this tile binds as a drawable resource and the click
         * handler takes its "Blur" branch through the label.
         */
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

    public final ColorListener listener;
    public final ArrayList<ColorItem> items = new ArrayList<>();
    public int selectedPosition;

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionImage;

        public ColorViewHolder(View v) {
            super(v);
            squareView = v.findViewById(R.id.square_view);
            selectionImage = v.findViewById(R.id.imageSelection);
            v.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            selectedPosition = getAdapterPosition();
            ColorItem item = items.get(selectedPosition);
            // The listener must be a RatioFragment; any other ColorListener throws
            // ClassCastException here.
            RatioFragment fragment = (RatioFragment) listener;
            if (item.isColor) {
                fragment.frameView.setBackgroundColor(item.color);
                // 3 dp converted to pixels for the screen density and set on all four sides, so
                // the new background colour shows in a 3 dp band inside the frame's edges.
                int pad = BitmapUtils.dpToPx(fragment.getContext(), 3);
                fragment.frameView.setPadding(pad, pad, pad, pad);
            } else if (item.label.equals("Blur")) {
                // Blur drops the padding and invalidates previewView so it redraws.
                fragment.frameView.setPadding(0, 0, 0, 0);
                fragment.previewView.invalidate();
            } else {
                int pad = BitmapUtils.dpToPx(fragment.getContext(), 3);
                fragment.frameView.setPadding(pad, pad, pad, pad);
                fragment.frameView.setBackgroundColor(item.color);
            }
            // The previous selection is not kept, so every row is rebound to move the selection
            // image.
            notifyDataSetChanged();
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        ColorItem item = items.get(position);
        if (item.isColor) holder.squareView.setBackgroundColor(item.color);
        else holder.squareView.setBackgroundResource(item.color);
        holder.selectionImage.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override public int getItemCount() { return items.size(); }

    public ColorAdapter(ColorListener listener) {
        this.listener = listener;
        items.add(new ColorItem());
        ArrayList<String> colors = ColorPalette.getColors();
        // The last two palette entries are skipped: with 10 colours, indices 0 to 7 are added,
        // giving 9 items with the blur tile. With fewer than three entries no colour is added.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        for (int i = 0; i < colors.size() - 2; i++) {
            items.add(new ColorItem(Color.parseColor(colors.get(i))));
        }
    }
}
