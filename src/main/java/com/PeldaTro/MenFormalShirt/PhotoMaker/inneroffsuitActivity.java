/*
 * Lets the user pick a suit from a two-column staggered grid of twenty bundled drawables. onCreate
 * clears the cache directory and loads a banner. It also starts loading a rewarded and an
 * interstitial ad, builds one SuitItem per drawable and wires up a SuitGalleryAdapter with a
 * SuitItemListener. The ad fields are filled or set to null later by asynchronous load callbacks,
 * so a null field means no ad is ready. A chosen position ends in applySuitBitmap, which decodes
 * the drawable into SharedState.tempBitmap, shows it in CamActivity.suitImage and closes this
 * screen.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.util.ArrayList;

import app.ui.CloseButtonListener;
import app.ui.NoOpScrollListener;
import app.ui.SharedState;
import app.ui.SuitItem;

public class inneroffsuitActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public CountDownTimer timer;
    public int categoryId;
    public RecyclerView recyclerView;
    public SuitGalleryAdapter adapter;
    public AdView adView;

    /**
     * SuitItem j in items wraps suitDrawables[j], so a grid position is also a valid index here,
     * from 0 to 19.
     */
    public final int[] suitDrawables = {
            R.drawable.suit01, R.drawable.suit02, R.drawable.suit03, R.drawable.suit04,
            R.drawable.suit05, R.drawable.suit06, R.drawable.suit07, R.drawable.suit08,
            R.drawable.suit09, R.drawable.suit10, R.drawable.suit11, R.drawable.suit12,
            R.drawable.suit13, R.drawable.suit14, R.drawable.suit15, R.drawable.suit16,
            R.drawable.suit17, R.drawable.suit18, R.drawable.suit19, R.drawable.suit20
    };

    public ArrayList items;

    public final inneroffsuitActivity self = this;

    /**
     * position must be 0 to 19 to index suitDrawables. The identity matrix over the full source
     * bounds keeps the bitmap at its decoded size, and the result replaces tempBitmap before it is
     * shown. Finishing the activity closes the picker once the suit is set.
     */
    public static void applySuitBitmap(final inneroffsuitActivity activity, int position) {
        SharedState.tempBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.suitDrawables[position]);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Matrix matrix = new Matrix();
        Bitmap resizedBitmap = Bitmap.createBitmap(SharedState.tempBitmap, 0, 0, SharedState.tempBitmap.getWidth(), SharedState.tempBitmap.getHeight(), matrix, true);
        SharedState.tempBitmap = resizedBitmap;
        CamActivity.suitImage.setImageBitmap(resizedBitmap);
        activity.finish();
    }

    public inneroffsuitActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Starts an asynchronous load. rewardedAd is set when the ad loads and set to null when
     * loading fails, so callers must check for null before showing.
     */
    public void loadRewardedAd() {
        String adUnitId = getString(R.string.rewardin);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
            }

            @Override
            public final void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    /**
     * Follows the same pattern for the interstitial, using the inter_id unit.
     */
    public void loadInterstitialAd() {
        String adUnitId = getString(R.string.inter_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Window features must be requested before setContentView; Android throws if this call is
        // moved after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.my_bgphoto1);

        SwipeRefreshLayout swipeRefreshLayout = this.findViewById(R.id.swipeRefreshLayout);
        ArrayList<Drawable> gallery_images = new ArrayList<>();
        ArrayList<SuitItem> willGalleryImage = new ArrayList<>();
        items = new ArrayList<>();
        Intent intent = getIntent();
        int mainBgId = intent.getIntExtra("bgcatonineId", 0);
        // Runs finalizers and requests garbage collection before the grid is built; these are only
        // requests, and the runtime may skip them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Any exception while clearing the cache is swallowed so the screen still opens.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
            // cache cleanup is best effort
        }
        getIntent().getStringExtra("bgcatname");
        int bgCatId = getIntent().getIntExtra("bgcatId", 0);
        // categoryId comes from the bgcatId extra, or 0 when the extra is missing.
        categoryId = bgCatId;
        int bgidwall = getIntent().getIntExtra("bgId", 0);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadRewardedAd();
        loadInterstitialAd();
        if (items.size() >= suitDrawables.length) {
            items.clear();
        }
        for (int j = 0; j < suitDrawables.length; j++) {
            int resId = suitDrawables[j];
            Log.d("contdada " + j, "k:asasas " + resId);
            // Each item pairs its position j with its drawable id; the image listener later copies
            // both onto the row view.
            SuitItem suitItem = new SuitItem(j, resId);
            items.add(suitItem);
        }

        recyclerView = this.findViewById(R.id.onrecycler_view1);
        recyclerView.setVisibility(View.VISIBLE);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        adapter = new SuitGalleryAdapter(self, recyclerView, items);
        LinearLayout backButton = findViewById(R.id.imgBack);

        recyclerView.addOnScrollListener(new NoOpScrollListener());
        final ProgressDialog progress = new ProgressDialog(this);
        SharedPreferences mPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        TextView txtTitle = findViewById(R.id.txtTitle);

        findViewById(R.id.imgBack).setOnClickListener(new CloseButtonListener(this));

        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;


        System.out.println("mainBgId" + categoryId);
        recyclerView.setAdapter(adapter);
        // The click listener is set after the adapter is attached, and SuitItemListener receives
        // this activity.
        adapter.clickListener = new SuitItemListener(this);

    }

    /**
     * Deletes a file, or a directory after its contents depth-first, and returns false at the
     * first entry that cannot be deleted, leaving the rest in place. A null path, or one that is
     * neither a file nor a directory, gives false. Example: for cache holding a.txt and img/b.png,
     * b.png is deleted before img, and both entries before cache itself.
     */
    public boolean deleteRecursive(File path) {
        if (path == null || !path.isDirectory())
            return (path != null && path.isFile()) ? path.delete() : false;
        for (String s : path.list())
            if (!deleteRecursive(new File(path, s)))
                return false;
        return path.delete();
    }
}
