/*
 * Lists every palette colour as a swatch and passes the tapped one to the photo editor's brush.
 * The palette strings are kept as they are and parsed with Color.parseColor at bind time and again
 * on tap. selectedPosition links the tick shown in onBindViewHolder to the last tap, and
 * notifyDataSetChanged after each tap redraws all rows.
 */
package editor.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import editor.BrushDrawingView;
import editor.PhotoEditor;
import listener.BrushColorListener;
import palette.ColorPalette;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class BrushColorAdapter extends RecyclerView.Adapter {
    public final BrushColorListener host;
    /**
     * All palette entries are used here, so the row count equals the palette size.
     */
    public final ArrayList colors = ColorPalette.getColors();
    public int selectedPosition;

    public BrushColorAdapter(BrushColorListener host) {
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        colorViewHolder.squareView.setBackgroundColor(Color.parseColor((String) this.colors.get(position)));
        // Only the row at selectedPosition shows the tick, and since selectedPosition starts at 0,
        // the first swatch is marked before any tap.
        colorViewHolder.selectionImage.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View squareView;
        public final ImageView selectionImage;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionImage = view.findViewById(R.id.imageSelection);
            // The listener is attached to squareView alone, so only a tap on the square itself
            // selects the colour.
            this.squareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    selectedPosition = getAdapterPosition();
                    String color = (String) colors.get(selectedPosition);
                    // host must be a PhotoEditorActivity for this cast to succeed; the colour
                    // reaches the brush through its imageEditor's brushDrawingView.
                    PhotoEditor photoEditor = ((PhotoEditorActivity) host).imageEditor;
                    int parseColor = Color.parseColor(color);
                    BrushDrawingView brushDrawingView = photoEditor.brushDrawingView;
                    // When no brushDrawingView exists, the colour is still marked as selected but
                    // no brush changes.
                    if (brushDrawingView != null) {
                        brushDrawingView.setBrushColor(parseColor);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
