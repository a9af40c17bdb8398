/*
 * Shows one image per SuitItem in items, inflating each cell from R.layout.maing. Binding asks
 * Glide to load the item's drawableId into the cell's ImageView. A StickerImageLoadCallback is
 * attached to mark the cell once the image arrives. Every cell's click goes to this adapter's own
 * onClick, which has an empty body.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview2;

import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * context is reassigned from each bound ImageView, so it holds the context of whichever view
     * was bound last.
     */
    public Context context;
    public final List<Object> items;

    public StickerAdapter(Context context, List<Object> items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * All cells share view type 0, so any holder can be reused at any position.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // items is typed List<Object>, but every element must be a SuitItem or this cast throws
        // ClassCastException.
        SuitItem suitItem = (SuitItem) this.items.get(position);
        ImageView imageView = viewHolder.image;
        this.context = imageView.getContext();
        // Slideview2.instance must be non-null here. Once it reports destroyed, no image is
        // requested and the cell keeps its previous content.
        if (!Slideview2.instance.isDestroyed()) {
            // The application context ties the Glide request to the app's lifecycle rather than
            // the activity's.
            Glide.with(this.context.getApplicationContext())
                    .load(suitItem.drawableId).listener(new StickerImageLoadCallback(viewHolder, suitItem)).into(imageView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.maing, recyclerView, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // The adapter itself is the click listener for every inflated cell.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View view) {
            super(view);
            // item_sticker is looked up once per holder, so binding does no findViewById.
            this.image = view.findViewById(R.id.item_sticker);
        }
    }
}
