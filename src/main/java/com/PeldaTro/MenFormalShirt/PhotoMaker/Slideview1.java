/*
 * Screen reached from the splash. onCreate first checks the storage or media permissions for the
 * running Android version plus CAMERA, and requests them if any is missing. It then starts loading
 * an interstitial handled by SlideCallback, sets up a two-row horizontal staggered grid, and
 * fetches the promo image list with Volley. Responses go to SlideviewCallback and errors to
 * NoOpCallback. The Next text opens Slideview2 without finishing this screen.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import app.ui.NoOpCallback;
import app.ui.SlideCallback;
import app.ui.SlideviewCallback;
import app.ui.SubcategoryParamsRequest;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Slideview1 extends AppCompatActivity {
    public RecyclerView recyclerView;
    public static final int DEFAULT_FLAG = 0;
    // The system property "promo.url" points the list request at another host (a stand-in).
    public final String imageUrl = System.getProperty("promo.url", "https://apps.example/Promo/get_appimages.php");
    /**
     * Created empty in onCreate before the request is queued, so it is non-null for any code that
     * runs later on this activity.
     */
    public ArrayList imageList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideview1);
        boolean permissionsGranted = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above, check for media-specific permissions
            boolean imagesGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            boolean videoGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            boolean audioGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;

            // Missing any one of the four makes this false, and the block below then requests all
            // four again.
            permissionsGranted = (imagesGranted && videoGranted && audioGranted) && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            // For Android 12 and below, check for old permissions
            boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Read, write and CAMERA must all be granted; one denial sends the whole set to be
            // requested again.
            permissionsGranted = (readGranted && writeGranted) && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        // The request is asynchronous, so onCreate keeps building the screen without waiting. Any
        // result comes back under request code 1003.
        if (!permissionsGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.CAMERA
                }, 1003);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 1003);
            }
        }
        recyclerView = findViewById(R.id.recycler_view);

        // The ad unit id comes from string resources. The load result goes to SlideCallback for
        // this activity, and nothing here waits for it.
        final String interstitialId = getResources().getString(R.string.inter_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialId, adRequest, new SlideCallback(this));

        imageList = new ArrayList();
        TextView textView = findViewById(R.id.next);
        ImageView imageView = findViewById(R.id.mainimg);


        // With HORIZONTAL orientation the span count of 2 sets rows, not columns, so items run
        // sideways in two rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);


// Request the promo image list
        SubcategoryParamsRequest stringRequest = new SubcategoryParamsRequest(imageUrl, new SlideviewCallback(this),
                new NoOpCallback());

// Add the request to the RequestQueue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Adding the request sends it. Volley delivers the result on the main thread, which means
        // it can only arrive after onCreate has returned.
        requestQueue.add(stringRequest);


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slideview1 stays in the back stack under Slideview2, so Back there returns to
                // this screen.
                startActivity(new Intent(Slideview1.this, Slideview2.class));


            }

        });

    }
}
