package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.SharedState;

/**
 * Unlock dialog action for the staggered grid's handler. Despite the name, it shows the rewarded
 * ad.
 */
public final class InterstitialDialogClickListener implements View.OnClickListener{
   public final AdUnlockClickHandler owner;
   public final int suitIndex;
   public final Dialog dialog;

   public InterstitialDialogClickListener(AdUnlockClickHandler owner, Dialog dialog, int index) {
      this.owner = owner;
      this.dialog = dialog;
      this.suitIndex = index;
   }

   @Override
   public void onClick(View view) {
      this.dialog.cancel();
      AdUnlockClickHandler owner = this.owner;
      SuitTabFragment fragment = owner.activity;
      k6.b_2 rewardedAd = fragment.rewardedAd;
      androidx.fragment.app.r_2 context = fragment.u();
      if (rewardedAd != null) {
         rewardedAd.d(context,  new q5.m_2() {
            @Override
            public final void b() {
               // Recording the index only on reward means the close callback below unlocks nothing
               // if the ad was closed early.
               SharedState.recentIds.add(suitIndex);
            }
         });
         owner.activity.rewardedAd.c((androidx.activity.result.c_2)(new androidx.activity.result.c_2() {

            @Override
            public final void b() {
               // Cleared after each show, and reloaded whether or not the suit was unlocked.
               owner.activity.rewardedAd = null;
               if(SharedState.recentIds.contains(suitIndex)) {
                SuitTabFragment.applySuit(owner.activity, suitIndex);
                SuitTabFragment.linearAdapter.e();
               }

               owner.activity.loadRewardedAd();
            }

            @Override
            public final void c(q5.b_2 error) {
               // A failed show drops the reference without starting a reload.
               owner.activity.rewardedAd = null;
            }

            @Override
            public final void e() {
            }
         }));
      } else {
         // No ad is loaded yet, so a new load is requested for the next tap.
         Toast.makeText(context, (CharSequence)"No Internet", Toast.LENGTH_SHORT).show();
         owner.activity.loadRewardedAd();
      }

   }
}
