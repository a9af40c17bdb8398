/*
 * Closes the suit list's unlock dialog and shows the fragment's rewarded ad if one is loaded;
 * earning the reward adds the suit index to SharedState.recentIds. After the ad is dismissed, an
 * unlocked suit is applied, SuitTabFragment.linearAdapter is refreshed and a new ad is requested.
 * With no ad loaded the user sees a toast and a new load starts.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.SharedState;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class SuitListUnlockClickListener implements View.OnClickListener {
   public final SuitListClickListener owner;
   public final int suitIndex;
   public final Dialog dialog;

   public SuitListUnlockClickListener(SuitListClickListener owner, Dialog dialog, int index) {
      this.owner = owner;
      this.dialog = dialog;
      this.suitIndex = index;
   }

   @Override
   public void onClick(View view) {
      this.dialog.cancel();
      final SuitListClickListener owner = this.owner;
      SuitTabFragment fragment = owner.fragment;
      RewardedAd rewardedAd = fragment.rewardedAd;
      // requireActivity throws IllegalStateException if the fragment is no longer attached to an
      // activity.
      FragmentActivity context = fragment.requireActivity();
      if (rewardedAd != null) {
         rewardedAd.show(context, new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem rewardItem) {
               SharedState.recentIds.add(suitIndex);
            }
         });
         owner.fragment.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdShowedFullScreenContent() {
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
               // A shown rewarded ad cannot be shown again, so the field is cleared before the
               // suit is applied.
               SuitListUnlockClickListener.this.owner.fragment.rewardedAd = null;
               // Closing the ad without earning the reward leaves the index out of recentIds, so
               // nothing is applied.
               if (SharedState.recentIds.contains(suitIndex)) {
                 SuitTabFragment.applySuit(SuitListUnlockClickListener.this.owner.fragment, suitIndex);
                 SuitTabFragment.linearAdapter.notifyDataSetChanged();
               }

               SuitListUnlockClickListener.this.owner.fragment.loadRewardedAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError error) {
               // After a failed show the field is cleared without a new load.
               SuitListUnlockClickListener.this.owner.fragment.rewardedAd = null;
            }
         });
      } else {
         Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
         owner.fragment.loadRewardedAd();
      }

   }
}
