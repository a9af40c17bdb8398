/*
 * Full-screen picker for frame overlays, built the same way as the background picker. onCreate
 * tries to empty the cache, loads a banner, and starts loading a rewarded ad and an interstitial
 * ad. It then fills a two-column staggered grid, served by InnerFrameAdapter, with one SuitItem
 * per frameIds entry. Taps go through InnerFrameClickListener. applyFrame decodes the chosen frame
 * from frameIdsCopy into SharedState.resultBitmap, shows it on ColorsView1's static frameImage and
 * finishes. Unlike applyBackground, it shows the decoded bitmap without rebuilding it and touches
 * no buttons.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.FramePickerCloseListener;
import app.ui.SharedState;
import app.ui.SuitItem;

public class inneroffframeActivity extends AppCompatActivity {

    /**
     * The same list object is handed to InnerFrameAdapter, so the grid shows exactly these items.
     */
    public ArrayList items;
    public InnerFrameAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Read from the bgcatId extra and only printed in onCreate.
     */
    public int mainBgId;

    public AdView adView;
    /**
     * Written by the load callbacks: the loaded ad on success, null on failure or before any
     * callback has run.
     */
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    /**
     * Public so that code outside the activity can keep a countdown here; nothing in this class
     * starts it.
     */
    public CountDownTimer timer;

    /**
     * Lets the anonymous ad callbacks assign this activity's fields.
     */
    public final inneroffframeActivity self = this;
    /**
     * Thumbnails for the grid; row k is built from frameIds[k].
     */
    public final int[] frameIds = new int[]{
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20,
    };
    /**
     * applyFrame reads the frame to apply from this array by the tapped number, so it must match
     * frameIds entry for entry. Index 4, for example, gives f5 in both.
     */
    public final int[] frameIdsCopy = new int[]{
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20,
    };

    /**
     * Returns at once. rewardedAd is set later by the callback.
     */
    public final void loadRewardedAd() {
        final String adId = getString(R.string.rewardin);
        RewardedAd.load(this, adId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(RewardedAd ad) {
                        self.rewardedAd = ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError adError) {
                        self.rewardedAd = null;
                    }
                });
    }

    public final void loadInterstitialAd() {
        final String adId = getString(R.string.inter_id);
        InterstitialAd.load(this, adId,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        self.interstitialAd = ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError adError) {
                        self.interstitialAd = null;
                    }
                });
    }

    /**
     * drawableResId is an index into frameIdsCopy: 0 to 19 are valid, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void applyFrame(final inneroffframeActivity activity, final int drawableResId) {
        SharedState.resultBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.frameIdsCopy[drawableResId]);
        float density = activity.getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        // frameImage is static on ColorsView1, so the chosen frame is still there after this
        // screen finishes.
        ColorsView1.frameImage.setImageBitmap(SharedState.resultBitmap);
        activity.finish();
    }

    public inneroffframeActivity() {
        this.items = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The window feature must be requested before setContentView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_frphoto1);


        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // Any exception while clearing the cache is swallowed, so the rest of onCreate still runs.
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        items = new ArrayList();
        getIntent().getIntExtra("bgcatonineId", 0);


        getIntent().getIntExtra("categoryId", 0);
        getIntent().getIntExtra("bgcatId", 0);
        getIntent().getStringExtra("bgcatname");
        // Only this extra is stored. The other extras read above are discarded.
        mainBgId = getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);


        recyclerView = findViewById(R.id.onrecycler_view1);

        recyclerView.setVisibility(View.VISIBLE);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
        );
        // The layout manager is in place before InnerFrameAdapter is constructed with this
        // recycler view.
        recyclerView.setLayoutManager(layoutManager);

        TextView titleText = findViewById(R.id.txtTitle);
        LinearLayout backBtn = findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.txtTitle)).setText("Frames");




        // Both loads are asynchronous, and their callbacks fill the ad fields later.
        loadRewardedAd();
        loadInterstitialAd();


        // A list that already holds a full set is emptied first, so the loop leaves exactly one
        // item per frameIds entry, 20 in all.
        if (items.size() >= frameIds.length) {
            items.clear();
        }

        for (int k = 0; k < frameIds.length; k++) {
            Log.d("contdada " + k, "k:asasas " + frameIds[k]);
            SuitItem item = new SuitItem(k, frameIds[k]);
            items.add(item);
        }
        // Built only after the list is filled, and given the list itself rather than a copy.
        adapter = new InnerFrameAdapter(this, recyclerView, items);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.addOnScrollListener(
                new FrameScrollListener()
        );

        final ProgressDialog progressDialog = new ProgressDialog(this);
        final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        System.out.println("mainBgId" + mainBgId);
        recyclerView.setAdapter(adapter);
        // Assigned after setAdapter, so taps can only reach the click listener from this point on.
        adapter.listener = new InnerFrameClickListener(this);

        backBtn.setOnClickListener(new FramePickerCloseListener(this));

    }

    /**
     * Same depth-first deletion as the background picker: children go first, it stops at the first
     * failure, the directory is deleted last, and null or non-existent paths return false.
     */
    public final boolean deleteRecursive(final File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            final String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i])))
                    return false;
            }
            return fileOrDirectory.delete();

        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }
}
