package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * After 700 ms this timer shows the activity's interstitial if one is loaded. Otherwise it applies
 * the background at once. In both paths it requests the next ad.
 */
public final  class InterstitialCountdownTimer  extends CountDownTimer  {
  
    public final ActivityRef activityRef;
    public final Dialog dialog;
    public final int target;



    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        c6.a_2 interstitialAd = this.activityRef.activity.interstitialAd;
        if(interstitialAd != null) {
            interstitialAd.e(this.activityRef.activity);
            this.dialog.cancel();
            // The background is applied and a new ad requested only in b(). c, d and e do nothing.
            this.activityRef.activity.interstitialAd.c(new androidx.activity.result.c_2() {
                    @Override
                    public void b() {
                        inneroffbgActivity.applyBackground(activityRef.activity, target);

                        activityRef.activity.loadInterstitialAd();
                    }

                    @Override
                    public void c( q5.b_2 adError) {
                    }

                    @Override
                    public void d() {
                    }

                    @Override
                    public void e() {
                    }
                });
        } else {
            this.dialog.cancel();
            inneroffbgActivity.applyBackground(this.activityRef.activity, this.target);
            this.activityRef.activity.loadInterstitialAd();
        }

    }

    public InterstitialCountdownTimer( ActivityRef activityRef,  Dialog dialog, int target) {
        // Total run is 700 ms with ticks every 50 ms. onTick ignores the ticks.
        super(700L, 50L);
        this.activityRef = activityRef;
        this.dialog = dialog;
        this.target = target;
    }
}
