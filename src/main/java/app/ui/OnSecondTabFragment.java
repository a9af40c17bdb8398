/*
 * Shows twenty suit thumbnails in a two-row grid that scrolls sideways, and preloads one rewarded
 * and one interstitial ad each time its view is created. onViewCreated builds the SuitItem list
 * and publishes the recycler view and adapter through static fields. It also attaches an
 * AdCallbackBridge to the adapter. RewardedClickListener reaches this fragment through that
 * bridge's host, shows rewardedAd, and calls launchEditor once the reward is recorded.
 * launchEditor passes the decoded image through SharedState and picks the next screen from
 * SharedState flags.
 */
package app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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

public class OnSecondTabFragment extends Fragment {

    /**
     * These are static so RewardedClickListener can reach the adapter from outside. Each onViewCreated
     * replaces both fields.
     */
    public static RecyclerView suitRecyclerView;
    public static BackgroundGalleryAdapter suitAdapter;
    /**
     * Holds SuitItem objects, where entry i pairs position i with thumbnailIds[i].
     */
    public final ArrayList items = new ArrayList();

    /**
     * The thumbnails fill the grid, while imageIds is decoded by the same position in
     * launchEditor. The two arrays must keep the same length and order.
     */
    public final int[] thumbnailIds = new int[]{
            R.drawable.f31,
            R.drawable.f32,
            R.drawable.f33,
            R.drawable.f34,
            R.drawable.f35,
            R.drawable.f36,
            R.drawable.f37,
            R.drawable.f38,
            R.drawable.f39,
            R.drawable.f40,
            R.drawable.f41,
            R.drawable.f42,
            R.drawable.f43,
            R.drawable.f44,
            R.drawable.f45,
            R.drawable.f46,
            R.drawable.f47,
            R.drawable.f48,
            R.drawable.f49,
            R.drawable.f50};

    public final int[] imageIds = new int[]{
            R.drawable.f31,
            R.drawable.f32,
            R.drawable.f33,
            R.drawable.f34,
            R.drawable.f35,
            R.drawable.f36,
            R.drawable.f37,
            R.drawable.f38,
            R.drawable.f39,
            R.drawable.f40,
            R.drawable.f41,
            R.drawable.f42,
            R.drawable.f43,
            R.drawable.f44,
            R.drawable.f45,
            R.drawable.f46,
            R.drawable.f47,
            R.drawable.f48,
            R.drawable.f49,
            R.drawable.f50};
    /**
     * Null until a load succeeds, and reset to null after a failed load, a failed show or a
     * dismissal. RewardedClickListener checks it for null before showing.
     */
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public CountDownTimer countDownTimer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        suitRecyclerView = view.findViewById(R.id.onrecycler_view3);
        // Two horizontal spans form two rows that scroll sideways.
        StaggeredGridLayoutManager backgroundGalleryLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        suitRecyclerView.setLayoutManager(backgroundGalleryLayoutManager);
        // A cache size of 0 keeps no off-screen item views, so items that scroll back into view
        // are rebound through the adapter.
        suitRecyclerView.setItemViewCacheSize(0);
        suitRecyclerView.setVisibility(View.VISIBLE);

        // Both loads finish asynchronously and write their fields from the callbacks. A click made
        // before they finish sees null.
        loadRewardedAd();
        loadInterstitialAd();

        // items is a field and outlives the view. A second onViewCreated clears a full list instead of
        // appending a duplicate set.
        if (items.size() >= thumbnailIds.length) {
            items.clear();
        }

        for (int i = 0; i < thumbnailIds.length; i++) {
            Log.d("contdada " + i, "k:asasas " + thumbnailIds[i]);
            items.add(new SuitItem(i, thumbnailIds[i]));
        }

        // The adapter is rebuilt on every view creation and stored in the static field that
        // RewardedClickListener refreshes after a reward.
        suitAdapter = new BackgroundGalleryAdapter(requireActivity(), suitRecyclerView, items);
        suitRecyclerView.setAdapter(suitAdapter);
        // The bridge gives the adapter's callbacks a route back to this fragment and its ad
        // fields.
        suitAdapter.listener = new AdCallbackBridge(this);
        suitRecyclerView.addOnScrollListener(new ScrollListener());
    }

    public final void loadRewardedAd() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run only while it is attached.
        FragmentActivity activity = this.requireActivity();
        String adUnitId = getString(R.string.rewardin);

        // A failed load clears the field so an older ad is not kept. A success replaces whatever
        // was stored.
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }

            @Override
            public final void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    public final void loadInterstitialAd() {
        FragmentActivity activity = requireActivity();
        InterstitialAd.load(
                activity,
                getString(R.string.inter_id),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadError) {
                        interstitialAd = null;
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                }
        );
    }

    /**
     * position must be a valid index into imageIds. The chosen image is decoded at full size into
     * SharedState.resultBitmap before any screen opens.
     */
    public static void launchEditor(OnSecondTabFragment suitTabFragment, int position) {
        // Clearing the field first drops its reference to the previous bitmap before the new
        // full-size decode.
        SharedState.resultBitmap = null;
        SharedState.resultBitmap = BitmapFactory.decodeResource(suitTabFragment.getResources(), suitTabFragment.imageIds[position]);

        SharedState.pendingStickerId = 28;
        Intent intent;
        // There are three destinations. If SharedState.isLoaded is set, Getphoto starts as the new
        // root of a cleared task. Otherwise, if a background bitmap exists, it becomes the sticker
        // bitmap and the photo editor opens. If neither holds, the gallery opens.
        if (SharedState.isLoaded) {
            intent = new Intent(suitTabFragment.requireActivity(), Getphoto.class);
            // CLEAR_TASK together with NEW_TASK removes the existing activities of the task, so
            // pressing back does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (SharedState.backgroundBitmap != null) {
            // This assigns a reference, so stickerBitmap and backgroundBitmap point to the same
            // Bitmap object.
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            intent = new Intent(suitTabFragment.requireContext(), PhotoEditorActivity.class);
        } else {
            intent = new Intent(suitTabFragment.requireContext(), GalleryActivity.class);
        }

        suitTabFragment.startActivity(intent);
    }
}
