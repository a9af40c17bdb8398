package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.GalleryActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

/**
 * Shows 20 wall pictures in a staggered grid. recyclerView and adapter are static, so every
 * instance shares them, and onViewCreated replaces both.
 */
public class WallsFragment extends androidx.fragment.app.Fragment {
    public static RecyclerView recyclerView;
    public static LandscapeGalleryAdapter adapter;

    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;

    public CountDownTimer timer;

    public final int[] wallDrawables = {
            R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104,
            R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108,
            R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112,
            R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116,
            R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120
    };

    /**
     * Must list the same drawables in the same order as wallDrawables, because openWall uses the
     * grid item's index to pick from here.
     */
    public final int[] wallResources = {
            R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104,
            R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108,
            R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112,
            R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116,
            R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120
    };

    public final ArrayList items = new ArrayList();

    /**
     * i must be a valid index 0..19 into wallResources.
     */
    public static void openWall(WallsFragment wallsFragment, int i) {
        wallsFragment.getClass();
        // Dropping the old reference first lets the previous bitmap be reclaimed before the new
        // one is decoded.
        SharedState.maskBitmap = null;
        SharedState.maskBitmap = BitmapFactory.decodeResource(
                wallsFragment.getResources(),
                wallsFragment.wallResources[i]
        );
        float density = wallsFragment.getResources().getDisplayMetrics().density;
        // The identity matrix keeps the size; the result is a separate bitmap with the same
        // pixels.
        SharedState.maskBitmap =
                Bitmap.createBitmap(
                        SharedState.maskBitmap,
                        0,
                        0,
                        SharedState.maskBitmap.getWidth(),
                        SharedState.maskBitmap.getHeight(),
                        new Matrix(),
                        true
                );
        SharedState.pendingStickerId = 0x1A;
        Intent intent;
        // When loaded, Getphoto starts with NEW_TASK and CLEAR_TOP, then CLEAR_TASK, so the
        // existing activity stack is cleared.
        if (SharedState.isLoaded) {
            intent = new Intent(wallsFragment.requireActivity(), Getphoto.class);
            intent.addFlags(0x14000000);
            intent.addFlags(0x8000);
        } else {
            Bitmap bg = SharedState.backgroundBitmap;
            // An existing background is handed over as the sticker and opens the editor directly.
            // Without one, the gallery opens instead.
            if (bg != null) {
                SharedState.stickerBitmap = bg;
                intent = new Intent(
                        wallsFragment.requireContext(),
                        PhotoEditorActivity.class
                );
            } else {
                intent = new Intent(
                        wallsFragment.requireContext(),
                        GalleryActivity.class
                );
            }
        }
        wallsFragment.startActivity(intent);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView =
                view.findViewById(R.id.onrecycler_view3);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, 0);
        recyclerView.setLayoutManager(layoutManager);
        // No off-screen item views are cached, so items are rebound each time they scroll back in.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setVisibility(View.VISIBLE);

        loadRewardedAd();
        loadInterstitialAd();

        // A list that already holds a full set is cleared, so running onViewCreated again does not duplicate
        // items.
        if (items.size() >= wallDrawables.length)
            items.clear();

        for (int i = 0; i < wallDrawables.length; i++) {
            int drawable = wallDrawables[i];
            Log.d("contdada " + i, "k:asasas " + drawable);
            // The item index i is the position openWall later uses in wallResources.
            items.add(new SuitItem(i, drawable));
        }

        adapter = new LandscapeGalleryAdapter(requireActivity(), recyclerView, items);
        recyclerView.setAdapter(adapter);

        adapter.selectionCallback =
                new ShareCallbackAdapter(this);
        recyclerView.addOnScrollListener(new EmptyScrollListener2());
    }

    /**
     * rewardedAd stays null until a load hands over an ad, and a failed load resets it to null.
     */
    public final void loadRewardedAd() {
        FragmentActivity context = requireActivity();
        String adId = getString(R.string.rewardin);
        AdRequest request =
                new AdRequest.Builder().build();

        RewardedAd.load(
                context,
                adId,
                request,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        RewardedAd adObj =
                                (RewardedAd) ad;
                        rewardedAd = adObj;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        rewardedAd = null;
                    }
                }
        );
    }

    /**
     * Same pattern for interstitialAd: set when loaded, reset to null when the load fails.
     */
    public final void loadInterstitialAd() {
        FragmentActivity context = requireActivity();
        String adId = getString(R.string.inter_id);
        AdRequest request =
                new AdRequest.Builder().build();

        InterstitialAd.load(
                context,
                adId,
                request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        InterstitialAd adObj = (InterstitialAd) ad;
                        interstitialAd = adObj;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }
                }
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }
}
