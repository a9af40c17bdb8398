/*
 * Fragment that shows twenty drawable items in a one-row horizontal list and starts loading a
 * rewarded ad and an interstitial ad each time its view is created. The ad fields stay null until
 * the matching load callback succeeds, and they go back to null if a load fails. The static
 * launchEditor decodes the chosen thumbnail into SharedState. It then picks the next activity from
 * the SharedState flags: Getphoto on a cleared task, PhotoEditorActivity when a background bitmap
 * exists, otherwise GalleryActivity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class ImageTabFragment extends Fragment {

    /**
     * These are static, so each view creation overwrites the list and adapter that any instance of
     * this fragment can reach.
     */
    public static RecyclerView recyclerView;
    public static GalleryAdapter adapter;
    /**
     * This is an instance field, so it outlives a destroyed view and is refilled in onViewCreated.
     */
    public final ArrayList<SuitItem> items = new ArrayList<>();
    public RewardedAd rewardedAd;
    public CountDownTimer timer;
    public InterstitialAd interstitialAd;

    /**
     * The list items are built from this array, one per index, from 0 to 19.
     */
    public final int[] drawableIds = {
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
            R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15,
            R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20
    };

    /**
     * launchEditor indexes this array by the tapped position, so it must stay in the same order
     * and at least the same length as drawableIds, or the wrong image loads or the index is out of
     * bounds.
     */
    public final int[] thumbIds = {
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
            R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15,
            R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20
    };


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tab1, container, false);
    }


    // Sets up the horizontal item list and starts loading the ads once the view exists.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.onrecycler_view3);
        // A span count of 1 with HORIZONTAL orientation gives one row that scrolls sideways.
        StaggeredGridLayoutManager manager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // With a cache size of 0, items scrolled off screen are not kept as ready views and are
        // rebound when they come back.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setVisibility(View.VISIBLE);
        loadRewardedAd();
        loadInterstitialAd();


        // After the view is recreated, items still holds the previous twenty entries, so it is
        // cleared first; otherwise it would grow from 20 to 40.
        if (items.size() >= drawableIds.length) {
            items.clear();
        }
        for (int i = 0; i < drawableIds.length; i++) {
            int resourceId = drawableIds[i];
            Log.d("contdada " + i, "k:asasas " + resourceId);
            items.add(new SuitItem(i, resourceId));
        }


        adapter = new GalleryAdapter(requireActivity(), recyclerView, items);
        recyclerView.setAdapter(adapter);

        // The listener is set after setAdapter and wraps this fragment instance.
        adapter.listener = new ListenerHolder(this);
        recyclerView.addOnScrollListener(new EmptyScrollListener());
    }

    public final void loadRewardedAd() {
        // The result arrives asynchronously. requireActivity throws if the fragment is not
        // attached when this runs.
        RewardedAd.load(requireActivity(), getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;


            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                rewardedAd = null;
            }
        });
    }

    public final void loadInterstitialAd() {
        InterstitialAd.load(requireActivity(), getString(R.string.inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;


            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                interstitialAd = null;

            }
        });
    }

    /**
     * pos must be a valid index into thumbIds, from 0 to 19.
     */
    public static void launchEditor(ImageTabFragment fragment, int pos) {

        SharedState.resultBitmap = null;
        // BitmapFactory.decodeResource returns null if the resource cannot be decoded, so
        // resultBitmap may end up null.
        Bitmap source = BitmapFactory.decodeResource(fragment.getResources(), fragment.thumbIds[pos]);
        SharedState.resultBitmap = source; // keep selected one


        SharedState.pendingStickerId = 27;


        Intent i;
        if (SharedState.isLoaded) {
            i = new Intent(fragment.requireActivity(), Getphoto.class);
            // NEW_TASK together with CLEAR_TASK starts Getphoto on a fresh task, dropping this
            // screen from the back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            if (SharedState.backgroundBitmap != null) {
                // The background bitmap is shared as the sticker bitmap before the editor opens.
                SharedState.stickerBitmap = SharedState.backgroundBitmap;
                i = new Intent(fragment.requireContext(), PhotoEditorActivity.class);
            } else {
                i = new Intent(fragment.requireContext(), GalleryActivity.class);
            }

        }

        fragment.startActivity(i);
    }

}
