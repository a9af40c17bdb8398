/*
 * Shows a strip of wallpaper thumbnails from a fixed drawable array and reports the tapped
 * position through callback. Only the row at selectedPosition shows selectedBorder, and a tap
 * redraws just the old and new rows before calling back. The row count comes from paths, while
 * each image comes from wallResIds at the same position.
 */
package editor.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;

import callbacks.SelectionCallback;
import android.view.LayoutInflater;

public final class WallAdapter extends RecyclerView.Adapter {
    public final Context        context;
    public final ArrayList<String> paths = new ArrayList<>();
    /**
     * Twenty drawable ids; row n shows wallResIds[n], so paths must hold at most 20 entries or
     * binding row 20 throws ArrayIndexOutOfBoundsException.
     */
    public final int[] wallResIds = {
            R.drawable.walls61,
            R.drawable.walls62,
            R.drawable.walls63,
            R.drawable.walls64,
            R.drawable.walls65,
            R.drawable.walls66,
            R.drawable.walls67,
            R.drawable.walls68,
            R.drawable.walls69,
            R.drawable.walls70,
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80,


    };
    /**
     * Must be assigned before the first tap, as onClick calls it without a null check.
     */
    public SelectionCallback callback;
    public int selectedPosition = 0;

    public final class WallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView image;
        public final View             selectedBorder;
        public WallViewHolder(View v) {
            super(v);
            image          = v.findViewById(R.id.imageViewItem1);
            selectedBorder = v.findViewById(R.id.selectedBorder);
            v.setTag(v);
            v.setOnClickListener(this);
        }
        @Override public void onClick(View v) {
            // The old position is kept so notifyItemChanged redraws only the old and new rows
            // rather than the whole list.
            int prev = selectedPosition;
            selectedPosition = getAdapterPosition();
            WallAdapter.this.notifyItemChanged(prev);
            WallAdapter.this.notifyItemChanged(selectedPosition);
            callback.onItemSelected(getAdapterPosition());
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        return new WallViewHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_bg_change, p, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        WallViewHolder holder = (WallViewHolder) h;
        holder.selectedBorder.setVisibility(pos == selectedPosition ? View.VISIBLE : View.GONE);
        ((RequestBuilder) Glide.with(context).load(wallResIds[pos]).centerCrop()).into(holder.image);
    }

    /**
     * The count follows paths, not the length of wallResIds, which is only indexed by position.
     */
    @Override public int getItemCount() { return paths.size(); }
    public WallAdapter(Context context) { this.context = context; }
}
