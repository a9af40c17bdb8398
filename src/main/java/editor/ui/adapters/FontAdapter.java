/*
 * Lists font names, each drawn in its own typeface, and applies the tapped font to an
 * EditorFragment's preview text and text settings. FontTable.applyFont sets the typeface both when
 * a row binds and when it is tapped. selectedPosition decides which row gets the black border, and
 * each tap rebinds every row.
 */
package editor.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import app.sticker.EditorFragment;
import app.text.FontTable;

import java.util.ArrayList;
import java.util.List;

public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<String> fonts;
    public int selectedPosition = 0;
    /**
     * Public and may be null; when it is unset, taps still move the border but no font is applied.
     */
    public FontListener listener;

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ConstraintLayout wrapper;
        public final TextView fontNameView;

        public FontViewHolder(View view) {
            super(view);
            this.fontNameView = view.findViewById(R.id.text_view_font_item);
            this.wrapper = view.findViewById(R.id.constraint_layout_wrapper_font_item);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            selectedPosition = position;

            if (listener != null) {
                // A non-null listener must be an EditorFragment for this cast to succeed.
                EditorFragment editorFragment = (EditorFragment) listener;
                // The font name comes from fonts at the tapped position, the list the rows show.
                FontTable.applyFont(editorFragment.requireContext(), editorFragment.previewText, fonts.get(position));
                editorFragment.textSettings.fontName = fonts.get(position);
                // fontIndex is the row position, so it matches the font only while fonts keeps the
                // same order.
                editorFragment.textSettings.fontIndex = position;
            }
            notifyDataSetChanged();
        }
    }

    public interface FontListener {
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView creates a
        // holder per row and never reuses one across positions; a list of 30 fonts yields 30
        // types.
        return position;
    }

    public FontAdapter(Context context, List<String> fonts) {
        // The inflater is built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(this.inflater.inflate(R.layout.item_font, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        FontTable.applyFont(context, fontViewHolder.fontNameView, this.fonts.get(position));
        // The tapped row gets border_black_view and all others get border_view.
        int background = this.selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view;
        Drawable drawable = ContextCompat.getDrawable(context, background);
        fontViewHolder.wrapper.setBackground(drawable);
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }
}
