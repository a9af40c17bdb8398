package editor.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.DripActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import java.util.ArrayList;

public final class DripStyleAdapter extends RecyclerView.Adapter {
    public final Context context;
    public DripActivity activity;
    public final ArrayList<String> styles = new ArrayList();
    /**
     * Starts at 0, so the first style shows its border before any tap.
     */
    public int selectedPosition = 0;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StyleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drip, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StyleViewHolder styleViewHolder = (StyleViewHolder) viewHolder;
        // The border is shown only for the selected row; 8 (GONE) hides it and removes it from
        // layout.
        styleViewHolder.selectedBorder.setVisibility(i == this.selectedPosition ? 0 : 8);
        String sb = new StringBuilder("file:///android_asset/drip/style/").append(this.styles.get(i)).append(".webp").toString();
        ((RequestBuilder) Glide.with(this.context).load(sb).centerCrop()).into(styleViewHolder.thumbnail);
    }

    public DripStyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.styles.size();
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final View selectedBorder;

        public StyleViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The previous position is captured before it is overwritten, so both the old and the
            // new position can be passed to notifyItemChanged.
            int i = DripStyleAdapter.this.selectedPosition;
            DripStyleAdapter.this.selectedPosition = getAdapterPosition();
            DripStyleAdapter.this.notifyItemChanged(i);
            DripStyleAdapter adapter = DripStyleAdapter.this;
            adapter.notifyItemChanged(adapter.selectedPosition);
            // The activity receives the index into styles, not the style name.
            DripStyleAdapter.this.activity.onStyleSelected(getAdapterPosition());
        }
    }
}
