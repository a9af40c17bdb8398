/*
 * Second screen. It shows a fixed set of twenty drawables in an auto-scrolling two-column grid and
 * sends the user on to Getphoto, with an interstitial first when one is loaded. onCreate repeats
 * the permission check, starts loading an interstitial into the interstitialAd field and wraps
 * each drawable id with its index in a SuitItem. It then wires Back to finish and Next to
 * NextClickListener. The Next flow reads adDelayMillis, adTimer, interstitialAd, marqueeView and
 * loadInterstitial from this activity, and the ad path finishes it once Getphoto starts.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import app.ui.BlockTouchListener;
import app.ui.StickerAdapter;
import app.ui.SuitItem;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

public class Slideview2 extends AppCompatActivity {
    /**
     * Static handle to the Slideview2 created last, assigned in onCreate before the adapter is
     * built.
     */
    public static Slideview2 instance;
    public ArrayList photoItems;
    public MarqueeRecyclerView marqueeView;
    public StickerAdapter imageAdapter;
    /**
     * The wait in milliseconds between a Next tap and AdWaitTimer's choice between the ad and
     * going straight on.
     */
    public final long adDelayMillis = 600;
    /**
     * Holds the running AdWaitTimer so the next Next tap can cancel it before starting another.
     */
    public CountDownTimer adTimer;
    /**
     * Null until a load succeeds. It is set back to null when a load fails or a show fails, and
     * AdWaitTimer goes straight to Getphoto whenever it is null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Twenty drawable ids in display order. Each id's index in this array becomes the first value
     * of its SuitItem.
     */
    public final int[] wallpaperResIds = {
        R.drawable.walls61,R.drawable.walls62,R.drawable.walls63,R.drawable.walls64,R.drawable.st01,R.drawable.f3,R.drawable.f4,R.drawable.st02,R.drawable.st03,R.drawable.st04,R.drawable.f5,R.drawable.f6,R.drawable.st05,R.drawable.st06,R.drawable.walls75,R.drawable.walls76,R.drawable.walls77,R.drawable.walls78,R.drawable.walls79,R.drawable.walls80
    };

    /**
     * Starts an asynchronous load and returns at once. Each result overwrites interstitialAd, so
     * the field holds the outcome of the load that finished last. It is called from onCreate,
     * after going straight on, and after an ad shows or fails to show, so the next tap may find an
     * ad ready.
     */
    public final void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                // Qualified with Slideview2.this because the parameter has the same name as the
                // field.
                Slideview2.this.interstitialAd = interstitialAd;
            }
        });
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideview2);


        boolean permissionsGranted = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above, check for media-specific permissions
            boolean imagesGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            boolean videoGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            boolean audioGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;

            // As in Slideview1, every permission in this version's set plus CAMERA must be
            // granted. Otherwise the full set is requested under code 1003 while onCreate goes on.
            permissionsGranted = (imagesGranted && videoGranted && audioGranted) && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            // For Android 12 and below, check for old permissions
            boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            permissionsGranted = (readGranted && writeGranted) && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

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



        // Loading starts early so an ad may be ready by the time Next is tapped; if it is not, the
        // tap goes straight to Getphoto.
        loadInterstitial();

        TextView textView = findViewById(R.id.next);
        LinearLayout backBtn = findViewById(R.id.backbtn);

        photoItems = new ArrayList();

        marqueeView = findViewById(R.id.rv_welcome);

        if (photoItems.size() >= wallpaperResIds.length) {
            photoItems.clear();
        }


            for (int i = 0; i < wallpaperResIds.length; i++) {


                int k = wallpaperResIds[i];
                Log.d("contdada " + i,"k:asasas "+   k);
                // For example, i = 4 gives SuitItem(4, R.drawable.st01).
                photoItems.add(new SuitItem(i,k));
            }

        instance = this;
        imageAdapter = new StickerAdapter(this, photoItems);
        // Two columns stacked vertically.
        marqueeView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        marqueeView.scrollStep = 10;
        marqueeView.scrollDelay = 20;
        marqueeView.addOnItemTouchListener(new BlockTouchListener());
        // Wrapping the adapter makes items fade in. setFirstOnly(true) animates each position only
        // the first time it is bound, over 1000 ms, with an overshoot tension of 0.9.
        AnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(this.imageAdapter);
        alphaInAnimationAdapter.setFirstOnly(true);
        alphaInAnimationAdapter.setDuration(1000);
        alphaInAnimationAdapter.setInterpolator(new OvershootInterpolator(.9f));
        marqueeView.setAdapter(alphaInAnimationAdapter);



        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to Slideview1, which is still under this screen.
                finish();
            }






        });

        // Next starts the delayed ad-or-navigate flow, and the loading dialog stays up until
        // AdWaitTimer or AdCallback cancels it.
        textView.setOnClickListener(new NextClickListener(Slideview2.this));


    }
}
