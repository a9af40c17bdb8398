/*
 * Gallery adapter for saved sticker images. Each item is an IdLabelPair whose label is a file
 * path, and Picasso loads that path into the cell. The cell view is tagged with the path and given
 * the item's id. A tap decodes the file at the tag, stores the bitmap in ShareHolder with share
 * mode 0, and starts PhotoShareActivity from the fragment held by the listener.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.PhotoShareActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public final class StickerGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Holds the single image view of a cell, found once when the holder is created.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {

        public StickerViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
        }

        public final ImageView imageView;
    }

    /**
     * Every element must be an IdLabelPair, or binding throws on the cast.
     */
    public final List<Object> items;

    /**
     * Has no methods, so it only marks an object as a click target.
     */
    public interface StickerClickListener {
    }

    /**
     * While this is null, taps on cells do nothing.
     */
    public StickerClickListener listener = null;

    public StickerGalleryAdapter(final ArrayList adsAndPremiumItems) {
        super();

        // These drawables are created but never kept.
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));

        this.items = adsAndPremiumItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        final View view =
                LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.itemsticker_gallery, recyclerView, false);
        final StickerViewHolder viewHolder = new StickerViewHolder(view);
        // Clicks on the whole cell go to the adapter rather than the holder, so onClick reads its
        // data back from the view's tag and id.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final StickerViewHolder holder = (StickerViewHolder) viewHolder;
        final IdLabelPair idLabelPair = (IdLabelPair) items.get(position);
        final ImageView imageView = holder.imageView;
        imageView.getContext();
        final Picasso picasso = Picasso.get();
        // Uri.fromFile turns the label path into a file URI for Picasso.
        final File file = new File(idLabelPair.label);
        final Uri uri = Uri.fromFile(file);
        // Tagged at once as well, so a tap before the thumbnail has loaded finds its item.
        holder.itemView.setTag(idLabelPair.label);
        // setId overwrites the cell root's layout id with the item's id.
        holder.itemView.setId(idLabelPair.id);
        picasso.load(uri).into(imageView, new ViewBindCallback(holder, idLabelPair));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type, every cell uses the same layout.
        return 0;
    }

    @Override
    public void onClick(View view) {
        final StickerClickListener listener = this.listener;
        if (listener == null) {
            return;
        }
        // If the tag is null, new File(tag) below throws NullPointerException. The catch absorbs
        // it and bitmap stays null.
        final String tag = (String) view.getTag();
        final int viewId = view.getId();
        // The listener must be an AdapterCallback, or this cast throws.
        final AdapterCallback handler = (AdapterCallback) listener;
        // Share mode is reset to 0 on every tap, before decoding starts.
        ShareHolder.shareMode = 0;
        Log.d("Sticker catagiry: " + tag, "Sticker catagiry:" + tag);
        final Fragment fragment = handler.owner;
        // The view's tag holds the sticker's file path.
        Bitmap bitmap = null;
        try {
            File file = new File(tag);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps full color and alpha, so the transparent parts of a sticker survive
            // decoding.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // try-with-resources closes the stream even when decoding throws, and decodeStream
            // returns null for data it cannot read.
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, is only printed, and the share screen still
            // opens with a null bitmap.
            e.printStackTrace();
        }
        // The bitmap is passed through a static field, while the intent carries no extras.
        ShareHolder.shareBitmap = bitmap;
        // requireActivity throws if the fragment is not attached to an activity.
        fragment.startActivity(new Intent(fragment.requireActivity(), PhotoShareActivity.class));
    }
}
