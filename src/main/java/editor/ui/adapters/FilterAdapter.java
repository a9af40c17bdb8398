/*
 * Shows filter previews as rounded thumbnails and applies the tapped filter to the photo in
 * PhotoEditorActivity. The thumbnails come from the bitmaps list and the filter settings from the
 * filters list at the same index. selectedPosition picks the row that gets a red border and a
 * larger size limit. Each tap stores the new position, applies that entry's config and rebinds all
 * rows.
 */
package editor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.github.siyamed.shapeimageview.RoundedImageView;

import app.ui.BitmapUtils;
import filter.Filters;
import listener.FilterListener;

import java.util.ArrayList;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final FilterListener host;
    public final List<Filters.FilterItem> filters;
    public final List<Bitmap> bitmaps;
    /**
     * Computed once from 4 dp using the construction context, so it stays fixed for the adapter's
     * life.
     */
    public final int borderWidth;
    public int selectedPosition = 0;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter1, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        Bitmap bitmap = this.bitmaps.get(position);
        RoundedImageView roundedImageView = filterViewHolder.roundImageView;
        roundedImageView.setImageBitmap(bitmap);
        // The selected row differs from the others only in border colour and size limit: red with
        // an 80 px maximum, against transparent with 70 px. The border width is the same in both.
        if (this.selectedPosition == position) {
            roundedImageView.setBorderColor(ContextCompat.getColor(this.context, R.color.red));
            roundedImageView.setBorderWidth(this.borderWidth);
            roundedImageView.setMaxWidth(80);
            roundedImageView.setMaxHeight(80);
            // Returning here keeps the reset below from undoing the selected styling.
            return;
        }
        // Every property set in the selected branch is reset here because recycled holders keep
        // the previous row's values.
        roundedImageView.setBorderColor(Color.TRANSPARENT);
        roundedImageView.setMaxWidth(70);
        roundedImageView.setMaxHeight(70);
        roundedImageView.setBorderWidth(this.borderWidth);
    }

    /**
     * bitmaps and filters must have the same length and order, because the row count comes from
     * bitmaps while a tap indexes filters.
     */
    public FilterAdapter(ArrayList bitmaps, PhotoEditorActivity photoEditorActivity, Context context, List filters) {
        // Stored as the FilterListener host; onClick casts it back to PhotoEditorActivity to call
        // applyFilter.
        this.host = photoEditorActivity;
        this.bitmaps = bitmaps;
        this.context = context;
        this.filters = filters;
        this.borderWidth = BitmapUtils.dpToPx(context, 4);
    }

    @Override
    public final int getItemCount() {
        return this.bitmaps.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView roundImageView;

        public FilterViewHolder(View view) {
            super(view);
            this.roundImageView = view.findViewById(R.id.round_image_view_filter_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // selectedPosition is updated before the filter's config is read at that
                    // index, so the highlight and the applied filter refer to the same row.
                    selectedPosition = getAdapterPosition();
                    ((PhotoEditorActivity) host).applyFilter(filters.get(selectedPosition).config);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
