/*
 * Fills the gallery grid in one of two modes fixed when the adapter is built. With album null it
 * lists the albums from the albums list; otherwise it lists that album's images. Each cell's
 * thumbnail is loaded by Glide from a path, which is the album's cover or the image itself. A tap
 * calls back into the GalleryActivity, to openAlbum for an album or pickImage for an image.
 */
package gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.GalleryActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of the gallery screen. With no album it shows every album (cover and name) and a tap opens
 * that album; with an album it shows the album's images and a tap picks that image.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.CellHolder> {
    public final GalleryActivity activity;
    public final Album album;
    public final ArrayList<Album> albums;

    public AlbumAdapter(GalleryActivity activity, Album album, ArrayList<Album> albums) {
        this.activity = activity;
        this.album = album;
        this.albums = albums;
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        final String path;
        // Album-list mode: the label shows the name and the image count, so an album named Camera
        // with 12 images reads "Camera (12)".
        if (album == null) {
            final Album shown = albums.get(position);
            path = shown.coverPath;
            holder.label.setText(shown.name + " (" + shown.images.size() + ")");
            // shown is captured on each bind, so a recycled cell opens the album it now shows, not
            // the one it showed before.
            holder.itemView.setOnClickListener(v -> activity.openAlbum(shown));
        } else {
            path = album.images.get(position);
            // Image cells carry no label, so the text is set empty.
            holder.label.setText("");
            holder.itemView.setOnClickListener(v -> activity.pickImage(path));
        }
        Glide.with(activity).load(path).centerCrop().into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        // A set album takes precedence over the albums list. A null albums list in album-list mode
        // gives an empty grid instead of failing.
        if (album != null) return album.images.size();
        return albums == null ? 0 : albums.size();
    }

    public static final class CellHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView label;

        public CellHolder(View itemView) {
            super(itemView);
            // Both ids must exist in gallery_cell, or onBindViewHolder fails on a null view.
            thumb = itemView.findViewById(R.id.galleryThumb);
            label = itemView.findViewById(R.id.galleryLabel);
        }
    }
}
