/*
 * Background picker for the land editor. onCreate fills a two-column staggered grid with one
 * SuitItem per background drawable and starts loading a rewarded ad and an interstitial ad. It
 * also clears the cache directory and routes tile taps through LandBackgroundAdapter to
 * LandBackgroundClickListener. applyBackground decodes the chosen drawable into
 * SharedState.maskBitmap, shows it in landView's effect image, re-enables the flip and blur
 * controls and closes this screen. The timer field is read and replaced by the adapter's
 * ad-countdown path.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.LandOffBgCloseListener;
import app.ui.SharedState;
import app.ui.SuitItem;
import androidx.appcompat.app.AppCompatActivity;

public class landoffbgActivity extends AppCompatActivity {
    /**
     * Grid source: tile i shows bgResIds[i].
     */
    public final int[] bgResIds = new int[]{

            R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105,
            R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110,
            R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114, R.drawable.walls115,
            R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120,
    };

    /**
     * Lists the same drawables as bgResIds in the same order. applyBackground decodes from this
     * array by item index, so the tapped tile and the applied background match.
     */
    public final int[] bgResIdsAlt = new int[]{
            R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105,
            R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110,
            R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114, R.drawable.walls115,
            R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120,
    };

    public final landoffbgActivity thisActivity = this;
    public RecyclerView recyclerView;
    public ArrayList backgroundItems;
    public LandBackgroundAdapter adapter;
    /**
     * Written by LandBackgroundAdapter.onClick when the ad counter calls for an ad countdown.
     */
    public CountDownTimer timer;
    /**
     * Null until a load succeeds, and reset to null after a failed load.
     */
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;

    public landoffbgActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Removes the tree depth first and gives up at the first child that cannot be deleted. The
     * passed directory is deleted after its contents. Null, or a path that is neither a file nor a
     * directory, yields false.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(file,
                        children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns before any ad exists; the callbacks set the field later.
     */
    public final void loadRewardAd() {
        RewardedAd.load(this, getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    public final void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.inter_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to precede setContentView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.land_bgphoto1);
        new ArrayList<>();
        new ArrayList<>();
        backgroundItems = new ArrayList<>();
        Intent intent = getIntent();
        intent.getIntExtra("bgcatonineId", 0);
        getIntent().getIntExtra("categoryId", 0);
        getIntent().getIntExtra("bgcatId", 0);
        getIntent().getStringExtra("bgcatname");
        getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);
        recyclerView = findViewById(R.id.onrecycler_view1);
        recyclerView.setVisibility(View.VISIBLE);
        // The layout manager must be set before the adapter is built, because
        // LandBackgroundAdapter's constructor adds its staggered scroll listener only when it
        // finds a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        LinearLayout linearLayout = findViewById(R.id.imgBack);
        TextView titleTextView = findViewById(R.id.txtTitle);
        titleTextView.setText("Backgrounds");

        ProgressDialog progressDialog = new ProgressDialog(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        TextView textView = findViewById(R.id.txtTitle);
        findViewById(R.id.imgBack).setOnClickListener(new LandOffBgCloseListener(this));
        int widthPixels = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        loadRewardAd();
        loadInterstitialAd();
        if (backgroundItems.size() >= bgResIds.length) {
            backgroundItems.clear();
        }
        // For example, i = 5 gives SuitItem(5, walls106). Tapping that tile passes id 5, which
        // falls under the every-fifth lock check.
        for (int i = 0; i < bgResIds.length; i++) {
            Log.d("contdada " + i, "k:asasas " + bgResIds[i]);
            backgroundItems.add(new SuitItem(i, bgResIds[i]));
        }
        // The constructor also registers scroll listeners on recyclerView.
        adapter = new LandBackgroundAdapter(thisActivity, recyclerView, backgroundItems);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        adapter.getClass();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Exceptions from the cache cleanup are swallowed so that setup continues.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        recyclerView.setAdapter(adapter);
        // While clickListener is null, LandBackgroundAdapter.onClick does nothing, so taps take
        // effect only once this is set.
        adapter.clickListener = new LandBackgroundClickListener(this);
    }

    /**
     * backgroundId comes from the tapped tile's view id and must be between 0 and 19. The decoded
     * bitmap is copied through Bitmap.createBitmap with an identity matrix, which keeps its full
     * width and height.
     */
    public static void applyBackground(landoffbgActivity activity, int backgroundId) {
        SharedState.maskBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.bgResIdsAlt[backgroundId]);
        float density = activity.getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        SharedState.maskBitmap = Bitmap.createBitmap(SharedState.maskBitmap, 0, 0, SharedState.maskBitmap.getWidth(), SharedState.maskBitmap.getHeight(), matrix, true);
        // landView's fields are static and must be set by the editor before this is called.
        landView.effectImageView.setBackgroundResource(R.drawable.none1);
        landView.effectImageView.setImageBitmap(SharedState.maskBitmap);
        // Clearing colorBgApplied and enabling flip and blur at full alpha marks an image
        // background as the active one.
        landView.colorBgApplied = false;
        landView.flipLayout.setEnabled(true);
        landView.flipLayout.setAlpha(1.0f);
        landView.bgBlurLayout.setEnabled(true);
        landView.bgBlurLayout.setAlpha(1.0f);
        // Closes the picker once the background is shown.
        activity.finish();
    }
}
