package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.ui.BitmapResultTarget;
import app.ui.GalleryLoader;
import app.ui.SharedState;
import gallery.Album;
import gallery.AlbumAdapter;

/**
 * Picks a photo from the device. The albums are read from MediaStore on a worker thread
 * (GalleryLoader), which posts message 1 to handler; an album opens its images, and a tapped image
 * goes to the screen that asked, chosen by SharedState.stickerCount / undoCount.
 */
public class GalleryActivity extends AppCompatActivity {
    public ArrayList<Album> albums;
    public AlbumAdapter albumAdapter;
    public RecyclerView grid;
    public TextView title;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) showAlbums();
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        title = findViewById(R.id.galleryTitle);
        grid = findViewById(R.id.galleryGrid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.galleryBack).setOnClickListener(v -> onBackPressed());
        new Thread(new GalleryLoader(this)).start();
    }

    public void showAlbums() {
        title.setText("Albums");
        grid.setAdapter(albumAdapter);
    }

    public void openAlbum(Album album) {
        title.setText(album.name);
        grid.setAdapter(new AlbumAdapter(this, album, albums));
    }

    /** Loads the tapped image as a bitmap and hands it on. */
    public void pickImage(String path) {
        Glide.with(this).asBitmap().load(path).into(new BitmapResultTarget(this));
    }

    @Override
    public void onBackPressed() {
        // From an album's images Back returns to the album list.
        if (grid.getAdapter() != null && grid.getAdapter() != albumAdapter) {
            showAlbums();
        } else {
            // Left without a pick: the request is dropped, so the next pick goes where its own
            // button sends it.
            SharedState.stickerCount = 0;
            SharedState.undoCount = 0;
            super.onBackPressed();
        }
    }
}
