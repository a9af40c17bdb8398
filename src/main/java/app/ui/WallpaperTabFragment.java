/*
 * A fragment showing a one-row horizontal list of 20 wallpaper drawables. It also preloads a
 * rewarded and an interstitial ad each time its view is created. onViewCreated builds SuitItem
 * entries from wallpaperIds and hands them to a BackgroundAdapter, with an ItemBindingListener
 * bound to this fragment. openWallpaper decodes the chosen drawable into SharedState.maskBitmap
 * and sets pendingStickerId. It then opens one of three activities, chosen by SharedState.isLoaded
 * and SharedState.backgroundBitmap.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class WallpaperTabFragment extends Fragment {

    /**
     * Both fields are static, so they refer to the list and adapter of the most recently created
     * view across all instances.
     */
    public static BackgroundAdapter wallpaperAdapter;
    public static RecyclerView wallpaperList;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public CountDownTimer countDownTimer;

    /**
     * Raw list filled with SuitItem objects; it lives with the fragment instance, not the view, so
     * it can outlive a view.
     */
    public final ArrayList gridItems = new ArrayList();

    /**
     * wallpaperIds drives the grid while openWallpaper decodes from thumbnailIds by the same
     * index, so both arrays must stay the same length and order.
     */
    public final int[] wallpaperIds = new int[] {
            R.drawable.walls61,
            R.drawable.walls62,
            R.drawable.walls63,
            R.drawable.walls64,
            R.drawable.walls65,
            R.drawable.walls66,
            R.drawable.walls67,
            R.drawable.walls68,
            R.drawable.walls69,
            R.drawable.walls70,
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80
    };

    public final int[] thumbnailIds = new int[] {
            R.drawable.walls61,
            R.drawable.walls62,
            R.drawable.walls63,
            R.drawable.walls64,
            R.drawable.walls65,
            R.drawable.walls66,
            R.drawable.walls67,
            R.drawable.walls68,
            R.drawable.walls69,
            R.drawable.walls70,
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80
    };

    /**
     * position indexes thumbnailIds, so it must be 0 to 19, or the array access throws.
     */
    public static void openWallpaper(WallpaperTabFragment fragment, int position) {

        SharedState.maskBitmap = null;

        SharedState.maskBitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.thumbnailIds[position]);
        Matrix matrix = new Matrix();
        Bitmap tempMask = SharedState.maskBitmap;
        // An identity matrix over the full bounds leaves the dimensions unchanged.
        SharedState.maskBitmap = Bitmap.createBitmap(tempMask, 0, 0, tempMask.getWidth(), SharedState.maskBitmap.getHeight(), matrix, true);

        SharedState.pendingStickerId = 25;

        Intent intent;
        // When isLoaded is set, Getphoto is opened. Otherwise PhotoEditorActivity is opened if a
        // background bitmap exists, and GalleryActivity if not.
        if (SharedState.isLoaded) {
            intent = new Intent(fragment.requireActivity(), Getphoto.class);
            // NEW_TASK combined with CLEAR_TASK starts Getphoto as the root of a fresh task,
            // finishing the activities already in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            Bitmap base = SharedState.backgroundBitmap;
            if (base != null) {
                // This assigns the reference, so stickerBitmap and backgroundBitmap then point to
                // the same bitmap.
                SharedState.stickerBitmap = base;
                intent = new Intent(fragment.requireContext(), PhotoEditorActivity.class);
            } else {
                intent = new Intent(fragment.requireContext(), GalleryActivity.class);
            }
            fragment.startActivity(intent);
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        wallpaperList = view.findViewById(R.id.onrecycler_view3);
        StaggeredGridLayoutManager gridLayoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        wallpaperList.setLayoutManager(gridLayoutManager);
        // A cache size of 0 keeps no off-screen holders, so items are rebound each time they
        // scroll back in.
        wallpaperList.setItemViewCacheSize(0);
        wallpaperList.setVisibility(View.VISIBLE);

        // Both loads run on every onViewCreated, and each success overwrites the stored ad.
        loadRewardedAd();
        loadInterstitialAd();

        // When the view is recreated on the same fragment, the list already holds 20 items and is
        // cleared, so the loop below does not make 40.
        if (gridItems.size() >= wallpaperIds.length) {
            gridItems.clear();
        }

        for (int i = 0; i < wallpaperIds.length; i++) {
            int resId = wallpaperIds[i];
            Log.d("contdada " + i, "k:asasas " + resId);

            // Each item pairs its index with its drawable id.
            SuitItem item = new SuitItem(i, resId);
            gridItems.add(item);
        }

        wallpaperAdapter = new BackgroundAdapter(
                requireActivity(),
                wallpaperList,
                gridItems
        );

        wallpaperList.setAdapter(wallpaperAdapter);

        // The listener is set after setAdapter, so it is in place before the user can interact
        // with the items.
        wallpaperAdapter.listener = new ItemBindingListener(this);

        wallpaperList.addOnScrollListener(new MoviePagerScrollListener2());
    }

    /**
     * On failure the field is set to null and on success it holds the loaded ad. Code reading it
     * must expect null until the callback fires.
     */
    public final void loadRewardedAd() {
        RewardedAd.load(
                requireActivity(),
                getString(R.string.rewardin),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    /**
     * The interstitial follows the same pattern as the rewarded ad, with its unit id taken from
     * the string resource inter_id.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(
                requireActivity(),
                getString(R.string.inter_id),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }
}
