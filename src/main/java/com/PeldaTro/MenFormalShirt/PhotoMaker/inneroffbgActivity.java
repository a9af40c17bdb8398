/*
 * Full-screen picker for background images. onCreate tries to empty the cache directory, loads a
 * banner ad, and starts loading a rewarded ad and an interstitial ad. It then fills a two-column
 * staggered grid with one SuitItem per backgroundIds entry, served by InnerBackgroundAdapter. Taps
 * in the adapter reach applyBackground, and they use the timer field here through
 * InnerBackgroundClickListener. applyBackground decodes the chosen image into
 * SharedState.maskBitmap, shows it on ColorsView's static background view, re-enables blur and
 * flip, clears colorBackgroundSet and finishes.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.ProgressDialog;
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
import app.ui.CloseClickListener;
import app.ui.SharedState;
import app.ui.SuitItem;

public class inneroffbgActivity extends AppCompatActivity {

    /**
     * The same list object is handed to the adapter, so what is added here is what the grid shows.
     */
    public ArrayList items;
    public InnerBackgroundAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Read from the bgcatId extra and only printed in onCreate.
     */
    public int mainBgId;

    public AdView adView;

    /**
     * Written by the load callbacks below: the loaded ad on success, null on failure. It is also
     * null before the first callback, so null means no ad is ready.
     */
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    /**
     * Set and started by the adapter's ad path, and cancelled there before a replacement is made.
     */
    public CountDownTimer timer;

    /**
     * Lets the anonymous ad callbacks assign this activity's fields.
     */
    public final inneroffbgActivity self = this;

    /**
     * Thumbnails for the grid; row k is built from backgroundIds[k].
     */
    public final int[] backgroundIds = new int[]{
            R.drawable.walls61, R.drawable.walls62, R.drawable.walls63, R.drawable.walls64, R.drawable.walls65, R.drawable.walls66, R.drawable.walls67, R.drawable.walls68, R.drawable.walls69, R.drawable.walls70,
            R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74, R.drawable.walls75, R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79, R.drawable.walls80,
    };
    /**
     * applyBackground looks up the image to apply in this array by the tapped number, so it must
     * match backgroundIds entry for entry. Index 3, for example, gives walls64 in both arrays.
     */
    public final int[] backgroundIdsCopy = new int[]{
            R.drawable.walls61, R.drawable.walls62, R.drawable.walls63, R.drawable.walls64, R.drawable.walls65, R.drawable.walls66, R.drawable.walls67, R.drawable.walls68, R.drawable.walls69, R.drawable.walls70,
            R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74, R.drawable.walls75, R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79, R.drawable.walls80,
    };

    /**
     * Returns at once. rewardedAd is filled in later by the callback.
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
     * Static and takes the activity explicitly, so click handlers holding the activity can call
     * it. drawableResId is an index into backgroundIdsCopy, not a resource id: 0 to 19 are valid,
     * and any other value throws ArrayIndexOutOfBoundsException.
     */
    public static void applyBackground(final inneroffbgActivity activity, final int drawableResId) {
        SharedState.maskBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.backgroundIdsCopy[drawableResId]);

        float density = activity.getResources().getDisplayMetrics().density;

        Matrix matrix = new Matrix();

        Bitmap bitmap = SharedState.maskBitmap;
        // With an identity matrix over the full width and height, the result has the same size and
        // pixels as the decoded image, and it replaces that image in SharedState.
        SharedState.maskBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                SharedState.maskBitmap.getWidth(),
                SharedState.maskBitmap.getHeight(), matrix, true);

        ColorsView.backgroundImage.setBackgroundResource(R.drawable.none1);
        ColorsView.backgroundImage.setImageBitmap(SharedState.maskBitmap);

        // Blur and flip work on a background picture again, so both buttons come back.
        ColorsView.bgBlurButton.setEnabled(true);
        ColorsView.bgBlurButton.setAlpha(1f);
        ColorsView.flipButton.setEnabled(true);
        ColorsView.flipButton.setAlpha(1f);

        // colorBackgroundSet goes false whenever a picture background is applied through this
        // method.
        ColorsView.colorBackgroundSet = false;
        // The result stays visible after this screen closes because it was written to ColorsView's
        // static views.
        activity.finish();
    }
    public inneroffbgActivity() {
        this.items = new ArrayList();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requestWindowFeature must come before setContentView, or it throws.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto1);


        items = new ArrayList();
        getIntent().getIntExtra("bgcatonineId", 0);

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

        TextView titleText = findViewById(R.id.txtTitle);
        LinearLayout backBtn = findViewById(R.id.imgBack);


        getIntent().getStringExtra("bgcatname");
        // Only this extra is stored. The other extras read nearby are discarded.
        mainBgId = getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);


        // Both loads start before the grid is built, and their callbacks fill the ad fields later.
        loadRewardedAd();
        loadInterstitialAd();


        // A list that already holds a full set is emptied first, so the loop leaves exactly one
        // item per backgroundIds entry, 20 in all.
        if (items.size() >= backgroundIds.length) {
            items.clear();
        }

        for (int k = 0; k < backgroundIds.length; k++) {
            Log.d("contdada " + k, "k:asasas " + backgroundIds[k]);
            SuitItem item = new SuitItem(k, backgroundIds[k]);
            items.add(item);
        }

        recyclerView = findViewById(R.id.onrecycler_view1);

        recyclerView.setVisibility(View.VISIBLE);

        // Two columns, scrolling vertically. This is set before the adapter is constructed so the
        // adapter finds a StaggeredGridLayoutManager and adds its staggered scroll listener.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
        );

        recyclerView.setLayoutManager(layoutManager);

        adapter = new InnerBackgroundAdapter(this, recyclerView, items);
        ((TextView) findViewById(R.id.txtTitle)).setText("Backgrounds");

        recyclerView.addOnScrollListener(
                new BackgroundScrollListener()
        );


        final ProgressDialog progressDialog = new ProgressDialog(this);

        final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        System.out.println("mainBgId" + mainBgId);
        recyclerView.setAdapter(adapter);
        // Assigned after setAdapter. Rows tapped before this point do nothing.
        adapter.listener = new InnerBackgroundClickListener(this);

        backBtn.setOnClickListener(new CloseClickListener(this));

    }

    /**
     * Deletes depth-first, children before the directory, because File.delete fails on a non-empty
     * directory. It stops at the first child that fails and returns false, leaving later entries.
     * A null path, or one that is neither a file nor a directory, returns false. When called on
     * getCacheDir(), it also tries to remove the cache directory itself. A null result from list()
     * throws here, and onCreate's catch absorbs it.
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
