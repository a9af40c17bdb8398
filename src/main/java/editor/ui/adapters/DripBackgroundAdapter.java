package editor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.DripActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import assets.AssetLoader;
import listener.ImageTouchListener;

import java.util.ArrayList;

public final class DripBackgroundAdapter extends RecyclerView.Adapter {
    public final Context context;
    public DripActivity activity;
    public final ArrayList<String> backgrounds = new ArrayList();
    /**
     * Starts at 0, so the first row shows the border before any tap.
     */
    public int selectedPosition = 0;

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final View selectedBorder;

        public BackgroundViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageViewItem1);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The previous position is kept so that both it and the new position can be passed to
            // notifyItemChanged.
            int i = DripBackgroundAdapter.this.selectedPosition;
            DripBackgroundAdapter.this.selectedPosition = getAdapterPosition();
            DripBackgroundAdapter.this.notifyItemChanged(i);
            DripBackgroundAdapter adapter = DripBackgroundAdapter.this;
            adapter.notifyItemChanged(adapter.selectedPosition);
            DripActivity dripActivity = DripBackgroundAdapter.this.activity;
            int i2 = this.getAdapterPosition();
            // Row 0 clears the background with resource id 0 instead of loading an asset, though
            // its thumbnail is still loaded from backgrounds.get(0). For any other row, a name
            // such as "b1" becomes "drip/background/b1.webp".
            if (i2 != 0) {
                // The name is read through dripActivity.backgroundAdapter rather than through this
                // adapter's own list.
                Bitmap bitmap = AssetLoader.loadBitmap(dripActivity, "drip/background/" + (String) dripActivity.backgroundAdapter.backgrounds.get(i2) + ".webp");
                dripActivity.backgroundImageView.setImageBitmap(bitmap);
            } else {
                dripActivity.backgroundImageView.setImageResource(0);
            }
            // A new ImageTouchListener is installed on backgroundImageView after every tap,
            // including when row 0 clears it.
            dripActivity.backgroundImageView.setOnTouchListener(new ImageTouchListener(dripActivity, Boolean.TRUE));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        backgroundViewHolder.selectedBorder.setVisibility(i == this.selectedPosition ? 0 : 8);
        String sb = new StringBuilder("file:///android_asset/drip/background/").append(this.backgrounds.get(i)).append(".webp").toString();
        ((RequestBuilder) Glide.with(this.context).load(sb).centerCrop()).into(backgroundViewHolder.thumbnail);
    }

    public DripBackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.backgrounds.size();
    }
}
