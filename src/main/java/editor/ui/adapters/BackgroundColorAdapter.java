package editor.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import palette.ColorPalette;
import sticker.BackgroundEditor;

import java.util.ArrayList;

/**
 * Background choices. Position 0 is the blur entry and the remaining positions are palette colours
 * without the last two.
 */
public final class BackgroundColorAdapter extends RecyclerView.Adapter {
    public final BackgroundListener host;
    public final ArrayList items = new ArrayList();
    public int selectedPosition;

    public final class ColorItem {
        public final int color;
        public boolean isColor;
        public final String label;

        /**
         * The blur entry stores a drawable resource id in color and leaves isColor false, so
         * binding draws it with setBackgroundResource.
         */
        public ColorItem() {
            this.color = R.drawable.background_blur;
            this.label = "Blur";
        }

        public ColorItem(int i) {
            this.color = i;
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
        // With a palette of 12 strings the list holds 11 items: the blur entry plus 10 colours.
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
        // selectedPosition starts at 0, so the blur entry shows as selected until the first tap.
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
            BackgroundColorAdapter backgroundColorAdapter = BackgroundColorAdapter.this;
            backgroundColorAdapter.selectedPosition = position;
            ColorItem colorItem = (ColorItem) backgroundColorAdapter.items.get(position);
            BackgroundListener listener = backgroundColorAdapter.host;
            // host must be a BackgroundEditor, otherwise this cast throws.
            BackgroundEditor backgroundEditor = (BackgroundEditor) listener;
            boolean isColor = colorItem.isColor;
            int i = colorItem.color;
            // Picking a plain colour hides blurView so the coloured background shows through.
            if (isColor) {
                backgroundEditor.backgroundView.setBackgroundColor(i);
                backgroundEditor.blurView.setVisibility(8);
            } else if (colorItem.label.equals("Blur")) {
                backgroundEditor.blurView.setVisibility(0);
            } else {
                backgroundEditor.backgroundView.setBackgroundResource(i);
                backgroundEditor.blurView.setVisibility(8);
            }
            backgroundEditor.backgroundView.invalidate();
            backgroundColorAdapter.notifyDataSetChanged();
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
