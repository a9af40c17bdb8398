/*
 * Frame picker screen for the land editor. onCreate clears the cache directory and starts loading
 * a rewarded ad and an interstitial ad. It then fills a two-column staggered grid with one
 * SuitItem per frame drawable and passes taps to LandFrameClickListener. applyFrame decodes the
 * chosen frame into SharedState.resultBitmap, shows it in landframes.effectImage and closes the
 * screen. The ad fields start null and are filled or reset by the load callbacks, so any reader
 * must check them for null.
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

import java.io.File;
import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.FinishClickListener;
import app.ui.SharedState;
import app.ui.SuitItem;
import androidx.appcompat.app.AppCompatActivity;

public class landframeActivity extends AppCompatActivity {
    public CountDownTimer timer;
    public InterstitialAd interstitialAd;
    public int mainBgId;
    /**
     * Holds the SuitItem entries built in onCreate; item i carries index i and frameResIds[i].
     */
    public ArrayList frameItems;
    public RewardedAd rewardedAd;
    public LandFrameAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * This array drives the grid. frameResIdsAlt below, which applyFrame decodes from, lists the
     * same drawables in the same order, so an id from 0 to 19 picks the same frame in both.
     */
    public final int[] frameResIds = new int[]{
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34, R.drawable.f35,
            R.drawable.f36, R.drawable.f37, R.drawable.f38, R.drawable.f39, R.drawable.f40,
            R.drawable.f41, R.drawable.f42, R.drawable.f43, R.drawable.f44, R.drawable.f45,
            R.drawable.f46, R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };
    public final int[] frameResIdsAlt = new int[]{
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34, R.drawable.f35,
            R.drawable.f36, R.drawable.f37, R.drawable.f38, R.drawable.f39, R.drawable.f40,
            R.drawable.f41, R.drawable.f42, R.drawable.f43, R.drawable.f44, R.drawable.f45,
            R.drawable.f46, R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };
    public final landframeActivity thisActivity = this;

    public landframeActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false and keeping the
     * deletions already done. The directory passed in is deleted last, after all its contents. It
     * returns false for null or for a path that is neither a file nor a directory. If a directory
     * cannot be read, file.list() returns null and the loop throws, which onCreate catches.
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
     * Loading is asynchronous: rewardedAd is changed only when a callback fires, to the loaded ad
     * or to null on failure.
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

    /**
     * Follows the same pattern for the interstitial; interstitialAd becomes null after a failed
     * load.
     */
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
        // requestWindowFeature must run before setContentView, or it throws.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.land_frphoto1);
        new ArrayList<>();
        new ArrayList<>();
        frameItems = new ArrayList<>();
        getIntent().getIntExtra("bgcatonineId", 0);
        getIntent().getStringExtra("bgcatname");
        // Defaults to 0 when the extra is absent.
        mainBgId = getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Any exception from the cache cleanup is swallowed, so the screen still opens.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        loadRewardAd();
        loadInterstitialAd();
        if (frameItems.size() >= frameResIds.length) {
            frameItems.clear();
        }
        // Each SuitItem gets index i and its resource. The index becomes the frame id passed to
        // applyFrame, so it must stay within the bounds of frameResIdsAlt.
        for (int i = 0; i < frameResIds.length; i++) {
            Log.d("contdada " + i, "k:asasas " + frameResIds[i]);
            frameItems.add(new SuitItem(i, frameResIds[i]));
        }
        recyclerView = findViewById(R.id.onrecycler_view1);
        // Sets up two vertical columns before the adapter is built and attached.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LandFrameAdapter(thisActivity, recyclerView, frameItems);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        adapter.getClass();
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayout backLayout = findViewById(R.id.imgBack);
        TextView titleTextView = findViewById(R.id.txtTitle);
        titleTextView.setText("Frames");

        ProgressDialog progressDialog = new ProgressDialog(this);
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        TextView titleTextView2 = findViewById(R.id.txtTitle);
        findViewById(R.id.imgBack).setOnClickListener(new FinishClickListener(this));
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        System.out.println("mainBgId" + mainBgId);
        recyclerView.setAdapter(adapter);
        // Frame taps reach LandFrameClickListener through the adapter's listener field, which is
        // set here after the adapter is attached.
        adapter.listener = new LandFrameClickListener(this);
    }

    /**
     * frameId indexes frameResIdsAlt, so any value outside 0 to 19 throws
     * ArrayIndexOutOfBoundsException. The bitmap is stored in shared state before it is shown.
     */
    public static void applyFrame(landframeActivity frameActivity, int frameId) {
        SharedState.resultBitmap = BitmapFactory.decodeResource(frameActivity.getResources(), frameActivity.frameResIdsAlt[frameId]);
        float density = frameActivity.getResources().getDisplayMetrics().density;
        final Matrix matrix = new Matrix();
        // landframes.effectImage is a static field, so the editing screen must have set it before
        // this runs.
        landframes.effectImage.setImageBitmap(SharedState.resultBitmap);
        // finish() closes the picker once the frame is in place.
        frameActivity.finish();
    }
}
