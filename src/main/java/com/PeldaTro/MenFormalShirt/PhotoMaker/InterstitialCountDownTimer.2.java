package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Fires once after 700 ms. The 50 ms ticks do nothing.
 */
public final class InterstitialCountDownTimer extends CountDownTimer {
   public final SuitSelectListener owner;
   public final int suitIndex;
   public final Dialog dialog;

   public InterstitialCountDownTimer(SuitSelectListener owner, Dialog dialog, int index) {
      super(700L, 50L);
      this.owner = owner;
      this.dialog = dialog;
      this.suitIndex = index;
   }

   @Override
   public final void onFinish() {
      final SuitSelectListener owner = this.owner;
      SuitTabFragment fragment = owner.fragment;
      c6.a_2 interstitialAd = fragment.interstitialAd;
      final Dialog dialog = this.dialog;
      // With a loaded ad, the suit is applied only from callback b, and c applies nothing and
      // starts no reload. Without an ad, the suit is applied at once.
      if (interstitialAd != null) {
         interstitialAd.e(fragment.u());
         dialog.cancel();
         owner.fragment.interstitialAd.c(new androidx.activity.result.c_2() {
            @Override
            public final void e() {
            }

            @Override
            public final void d() {
            }

            @Override
            public final void b() {
               SuitTabFragment.applySuit(owner.fragment, suitIndex);
               owner.fragment.loadInterstitialAd();
            }

            @Override
            public final void c(q5.b_2 error) {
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
