/*
 * Handles the unlock button of the suit gallery's dialog: it closes the dialog and shows the
 * fragment's rewarded ad if one is loaded. Earning the reward adds the suit index to
 * SharedState.recentIds; after the ad is dismissed an unlocked suit is applied, the staggered
 * adapter refreshed and a new ad requested. With no ad loaded the user sees a toast and a new load
 * starts.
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

/**
 * Unlock dialog action for the suit gallery: it shows the rewarded ad.
 */
public final class SuitGalleryUnlockClickListener implements View.OnClickListener{
   public final SuitGalleryClickListener owner;
   public final int suitIndex;
   public final Dialog dialog;

   public SuitGalleryUnlockClickListener(SuitGalleryClickListener owner, Dialog dialog, int index) {
      this.owner = owner;
      this.dialog = dialog;
      this.suitIndex = index;
   }

   @Override
   public void onClick(View view) {
      this.dialog.cancel();
      SuitGalleryClickListener owner = this.owner;
      SuitTabFragment fragment = owner.activity;
      RewardedAd rewardedAd = fragment.rewardedAd;
      FragmentActivity context = fragment.requireActivity();
      if (rewardedAd != null) {
         rewardedAd.show(context,  new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem rewardItem) {
               SharedState.recentIds.add(suitIndex);
            }
         });
         owner.activity.rewardedAd.setFullScreenContentCallback((new FullScreenContentCallback() {

            @Override
            public final void onAdDismissedFullScreenContent() {
               // The ad is used up, so the field is cleared first; a later click finds null until
               // loadRewardedAd succeeds.
               owner.activity.rewardedAd = null;
               // A user who closes the ad before earning the reward leaves the suit locked, and
               // nothing is applied.
               if(SharedState.recentIds.contains(suitIndex)) {
                SuitTabFragment.applySuit(owner.activity, suitIndex);
                SuitTabFragment.staggeredAdapter.notifyDataSetChanged();
               }

               owner.activity.loadRewardedAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError error) {
               // A failed show only drops the ad; no new load is requested here.
               owner.activity.rewardedAd = null;
            }

            @Override
            public final void onAdShowedFullScreenContent() {
            }
         }));
      } else {
         Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
         owner.activity.loadRewardedAd();
      }

   }
}
