/*
 * Builds GalleryActivity's album list. It queries MediaStore for every image path, newest first,
 * and groups the paths by parent folder into Album objects. It then stores the list and a new
 * AlbumAdapter on the activity and sends message 1 to the activity's handler. As a Runnable, the
 * query runs on whichever thread runs it, and the handler gets its message only after albums and
 * albumAdapter are set.
 */
package app.ui;

import android.database.Cursor;
import android.provider.MediaStore;

import com.PeldaTro.MenFormalShirt.PhotoMaker.GalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import gallery.Album;
import gallery.AlbumAdapter;

public final class GalleryLoader implements Runnable {
    public final GalleryActivity activity;

    @Override
    public final void run() {
        GalleryActivity activity = this.activity;
        Cursor cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "_id"}, null, null, "datetaken DESC");
        ArrayList<Album> albums;
        // With a null cursor, albums stays null, that null still goes to the adapter, and the
        // handler is still signaled.
        if (cursor == null) {
            albums = null;
        } else {
            cursor.moveToFirst();
            int count = cursor.getCount();
            TreeSet<String> folders = new TreeSet<>();
            albums = new ArrayList<>();
            HashMap<String, Album> albumsByFolder = new HashMap<>();
            // Group image paths by their parent folder
            for (int i = 0; i < count; i++) {
                String path = cursor.getString(0).trim();
                // Column 0 is _data from the projection. For example, /a/b/Camera/p.jpg gives
                // folder /a/b/Camera and album name Camera.
                String folder = path.substring(0, path.lastIndexOf("/"));
                // TreeSet.add returns false for a folder already seen. The first path of each
                // folder becomes its cover, which is its newest image given the datetaken DESC
                // order; later paths are appended through albumsByFolder.
                if (folders.add(folder)) {
                    Album album = new Album();
                    album.name = folder.substring(folder.lastIndexOf("/") + 1, folder.length());
                    album.images.add(path);
                    album.coverPath = path;
                    albums.add(album);
                    albumsByFolder.put(folder, album);
                } else if (folders.contains(folder)) {
                    albumsByFolder.get(folder).images.add(path);
                }
                cursor.moveToNext();
            }
        }
        activity.albums = albums;
        activity.albumAdapter = new AlbumAdapter(activity, null, activity.albums);
        activity.handler.sendEmptyMessage(1);
    }

    public GalleryLoader(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }
}
