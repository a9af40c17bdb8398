/*
 * Shows palette colours and applies the tapped one to the drip effect of a DripActivity. The
 * constructor builds the colour items once. onBindViewHolder paints each square and shows the
 * selection image only at selectedPosition. A tap stores the position, tints both the activity's
 * dripColorView and dripImageView with the same colour, then redraws all rows.
 */
package editor.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.DripActivity;

import palette.ColorPalette;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class DripColorAdapter extends RecyclerView.Adapter {
    public final DripListener host;
    public final ArrayList items = new ArrayList();
    /**
     * Defaults to 0, marking the first colour before any tap.
     */
    public int selectedPosition;

    public final class ColorItem {
        public final int color;
        public final boolean isColor;

        public ColorItem(int i) {
            this.color = i;
            this.isColor = true;
        }
    }

    public interface DripListener {
    }

    public DripColorAdapter(DripListener host) {
        this.host = host;
        ArrayList palette = ColorPalette.getColors();
        // The last two palette strings are left out: 8 palette entries give 6 swatches.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.items.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_radtio, viewGroup, false));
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
        // Visibility 0 shows the selection image and 8 (GONE) removes it from layout, so after
        // each rebind only one row is ticked.
        colorViewHolder.selectionImage.setVisibility(this.selectedPosition == i ? 0 : 8);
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
            DripColorAdapter dripColorAdapter = DripColorAdapter.this;
            dripColorAdapter.selectedPosition = position;
            ColorItem colorItem = (ColorItem) dripColorAdapter.items.get(position);
            // host must be a DripActivity for this cast to succeed.
            DripActivity dripActivity = (DripActivity) dripColorAdapter.host;
            boolean isColor = colorItem.isColor;
            int i = colorItem.color;
            // The same ARGB value fills dripColorView's background and becomes dripImageView's
            // colour filter, which by default blends with SRC_ATOP, so drawn pixels take the
            // colour while keeping their alpha.
            dripActivity.dripColorView.setBackgroundColor(i);
            dripActivity.dripImageView.setColorFilter(i);
            dripColorAdapter.notifyDataSetChanged();
        }

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionImage = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.filterRoot);
            view.setOnClickListener(this);
        }
    }
}
