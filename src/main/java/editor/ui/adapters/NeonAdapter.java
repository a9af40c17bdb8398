/*
 * Shows thumbnails from the app's assets, one per entry in names, and reports taps through
 * callback. Only the row at selectedPosition shows selectedBorder. A tap moves the selection by
 * redrawing just the old and new rows, then passes the new position to the callback. Glide loads
 * each image from an asset URI built from the row's name.
 */
package editor.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import callbacks.SelectionCallback;
import android.view.LayoutInflater;

public final class NeonAdapter extends RecyclerView.Adapter {
    public final Context        context;
    /**
     * Filled by the caller; getItemCount follows its size, and each entry is a base file name
     * without extension.
     */
    public final ArrayList<String> names = new ArrayList<>();
    /**
     * Must be assigned before the first tap, as onClick calls it without a null check.
     */
    public SelectionCallback callback;
    public int selectedPosition = 0;

    public final class NeonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View      selectedBorder;
        public NeonViewHolder(View v) {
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
            NeonAdapter.this.notifyItemChanged(prev);
            NeonAdapter.this.notifyItemChanged(selectedPosition);
            callback.onItemSelected(getAdapterPosition());
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        return new NeonViewHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_neon, p, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        NeonViewHolder holder = (NeonViewHolder) h;
        holder.selectedBorder.setVisibility(pos == selectedPosition ? View.VISIBLE : View.GONE);
        String name = "file:///android_asset/wings/" + names.get(pos) + ".webp";
        ((RequestBuilder) Glide.with(context).load(name).centerCrop()).into(holder.image);
    }

    @Override public int getItemCount() { return names.size(); }
    public NeonAdapter(Context context) { this.context = context; }
}
