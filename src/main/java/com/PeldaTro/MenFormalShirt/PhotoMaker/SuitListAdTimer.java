/*
 * Counts down 0.7 seconds, then shows the fragment's interstitial ad before applying the chosen
 * suit, or applies the suit at once when no ad is loaded; both paths close the dialog and request
 * the next interstitial.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SuitListAdTimer extends CountDownTimer {
   public final SuitListClickListener owner;
   public final int suitIndex;
   public final Dialog dialog;

   public SuitListAdTimer(SuitListClickListener owner, Dialog dialog, int index) {
      // 700 ms in total with a tick every 50 ms; only onFinish does work.
      super(700L, 50L);
      this.owner = owner;
      this.dialog = dialog;
      this.suitIndex = index;
   }

   @Override
   public final void onFinish() {
      final SuitListClickListener owner = this.owner;
      SuitTabFragment fragment = owner.fragment;
      InterstitialAd interstitialAd = fragment.interstitialAd;
      final Dialog dialog = this.dialog;
      // With a loaded ad, the suit is applied and the next ad requested once the ad is dismissed or fails to
      // show. Without an ad, the suit is applied at once.
      if (interstitialAd != null) {
         interstitialAd.show(fragment.requireActivity());
         // The dialog is closed while the ad is on screen.
         dialog.cancel();
         owner.fragment.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdShowedFullScreenContent() {
            }

            @Override
            public final void onAdImpression() {
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
               // applySuit finishes the activity or starts CamActivity, depending on
               // SharedState.brushSize.
               SuitTabFragment.applySuit(owner.fragment, suitIndex);
               owner.fragment.loadInterstitialAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError error) {
               // A failed show takes the dismissal path, so the suit is still applied.
               onAdDismissedFullScreenContent();
            }
         });
      } else {
         dialog.cancel();
         SuitTabFragment.applySuit(owner.fragment, suitIndex);
         owner.fragment.loadInterstitialAd();
      }

   }

   @Override
   public final void onTick(long millisRemaining) {
   }
}
