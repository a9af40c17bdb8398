/*
 * Shows the suit templates in one RecyclerView and turns a chosen index into the editor's suit
 * image. onViewCreated builds a SuitItem per template and creates a list and a gallery adapter on
 * the same items, attaching the gallery one as a two-column grid when SharedState.brushSize is 1
 * and the list one as a horizontal row otherwise. It also loads the rewarded and interstitial ads
 * that the unlock and timer helpers show and reset. applySuit decodes the chosen template into
 * SharedState.tempBitmap.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import app.ui.NoOpScrollListener;
import app.ui.SharedState;
import app.ui.SuitItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class SuitTabFragment extends Fragment {
   /**
    * Twenty drawable ids; a suit index is a position in this array, 0 to 19.
    */
   public final int[] suitIds;
   public final ArrayList<SuitItem> items;
   /**
    * Static and replaced on each onViewCreated; the unlock listeners call notifyDataSetChanged on
    * the adapters through these fields.
    */
   public static RecyclerView suitRecycler;
   public static SuitListAdapter linearAdapter = null;
   public static SuitGalleryAdapter staggeredAdapter = null;
   public CountDownTimer adTimer;
   /**
    * Null until a load succeeds, and set back to null by a failed load and by the unlock listeners
    * once a show ends or fails.
    */
   public RewardedAd rewardedAd;
   /**
    * Null until a load succeeds or after a failed load; SuitListAdTimer shows it when set.
    */
   public InterstitialAd interstitialAd;

   public SuitTabFragment() {

      int[] ids = new int[] {//suit templates
               R.drawable.suit01, R.drawable.suit02, R.drawable.suit03,
               R.drawable.suit04, R.drawable.suit05, R.drawable.suit06,
               R.drawable.suit07, R.drawable.suit08, R.drawable.suit09,
               R.drawable.suit10, R.drawable.suit11, R.drawable.suit12,
               R.drawable.suit13, R.drawable.suit14, R.drawable.suit15,
               R.drawable.suit16, R.drawable.suit17, R.drawable.suit18,
               R.drawable.suit19, R.drawable.suit20,
              
      };
      suitIds = ids;
      items = new ArrayList<>();
   }

   /**
    * Expects index 0 to 19; a larger one throws ArrayIndexOutOfBoundsException.
    */
   public static void applySuit(SuitTabFragment fragment, int index) {
      int suitId = fragment.suitIds[index];
      SharedState.tempBitmap = BitmapFactory.decodeResource(fragment.getResources(), suitId);
      fragment.getResources().getDisplayMetrics();
      Matrix matrix = new Matrix();
      SharedState.tempBitmap = Bitmap.createBitmap(SharedState.tempBitmap, 0, 0, SharedState.tempBitmap.getWidth(), SharedState.tempBitmap.getHeight(), matrix, true);
      // With brushSize 1 the suit goes straight into the static CamActivity.suitImage, the flag
      // drops to 0 and this activity finishes; any other value starts a new CamActivity.
      if (SharedState.brushSize == 1) {
         CamActivity.suitImage.setImageBitmap(SharedState.tempBitmap);
         SharedState.brushSize = 0;
         fragment.requireActivity().finish();
      } else {
         fragment.startActivity(new Intent(fragment.requireContext(), CamActivity.class));
      }

      fragment.requireActivity().overridePendingTransition(R.anim.fin, R.anim.fout);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {

      suitRecycler = view.findViewById(R.id.onrecycler_view3);
      StaggeredGridLayoutManager layoutManager;
      // brushSize 1 gives a two-column vertical grid, and anything else gives a single horizontal
      // row.
      if (SharedState.brushSize == 1) {
         layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      } else {
         layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
      }
      suitRecycler.setLayoutManager(layoutManager);
      suitRecycler.setVisibility(View.VISIBLE);
      // New ad requests go out each time the view is created.
      this.loadRewardedAd();
      this.loadInterstitialAd();
      // Keeps items from doubling when the view is created again: after a first pass it holds 20
      // entries, so a second pass clears them and rebuilds exactly 20.
      if (this.items.size() >= this.suitIds.length) {
         this.items.clear();
      }
      for (int i = 0, n = this.suitIds.length; i < n; ++i) {
         int k = this.suitIds[i];
         Log.d("contdada " + i, "k:asasas " + k);
         // Each item pairs its position with its drawable id; the gallery adapter uses the
         // position as the cell's view id for clicks.
         this.items.add(new SuitItem(i, k));
      }


      linearAdapter = new SuitListAdapter(requireActivity(), suitRecycler, this.items);
      staggeredAdapter = new SuitGalleryAdapter(requireActivity(), suitRecycler, this.items);

      linearAdapter.listener = new SuitListClickListener(this);
      staggeredAdapter.clickListener = new SuitGalleryClickListener(this);
      RecyclerView.Adapter adapter;
      NoOpScrollListener scrollListener = new NoOpScrollListener();

      // The adapter follows the same brushSize test as the layout manager, so the grid gets the
      // gallery and the row gets the list.
      if (SharedState.brushSize == 1) {
         adapter = staggeredAdapter;
      } else {
         adapter = linearAdapter;
      }

      suitRecycler.setAdapter(adapter);
      suitRecycler.addOnScrollListener(scrollListener);
   }

   public final void loadRewardedAd() {
      RewardedAd.load(this.requireActivity(), this.getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
         @Override
         public final void onAdLoaded(RewardedAd rewardedAd) {
            SuitTabFragment.this.rewardedAd = rewardedAd;
         }

         @Override
         public final void onAdFailedToLoad(LoadAdError error) {
            SuitTabFragment.this.rewardedAd = null;
         }
      });
   }

   public final void loadInterstitialAd() {
      InterstitialAd.load(this.requireActivity(), this.getString(R.string.inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
         @Override
         public final void onAdLoaded(InterstitialAd interstitialAd) {
            SuitTabFragment.this.interstitialAd = interstitialAd;
         }

         @Override
         public final void onAdFailedToLoad(LoadAdError error) {
            SuitTabFragment.this.interstitialAd = null;
         }
      });
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.tab1, container, false);
   }
}
