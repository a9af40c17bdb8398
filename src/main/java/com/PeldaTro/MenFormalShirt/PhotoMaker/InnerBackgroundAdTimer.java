/*
 * A 700 ms countdown that closes the dialog when it ends and applies the chosen background to the
 * activity. If an interstitial ad is loaded it is shown first, and applying the background and
 * requesting a new ad wait for the ad's callback. Without a loaded ad both happen at once.
 * activityRef.activity supplies the ad and the ad loader.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final  class InnerBackgroundAdTimer  extends CountDownTimer  {
  
    public final InnerBackgroundClickListener activityRef;
    public final Dialog dialog;
    /**
     * Value passed unchanged to inneroffbgActivity.applyBackground.
     */
    public final int target;



    /**
     * Ticks come every 50 ms and are ignored; only onFinish acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        InterstitialAd interstitialAd = this.activityRef.activity.interstitialAd;
        if(interstitialAd != null) {
            interstitialAd.show(this.activityRef.activity);
            // The dialog is closed as soon as the ad is asked to show, not when the ad ends.
            this.dialog.cancel();
            // The background is applied and a new ad requested only when the ad is dismissed or
            // fails to show.
            this.activityRef.activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        inneroffbgActivity.applyBackground(activityRef.activity, target);

                        activityRef.activity.loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure goes through the dismissal path, so the background is
                        // still applied.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
        } else {
            // No loaded ad: the dialog closes, the background is applied at once and a new ad is
            // requested.
            this.dialog.cancel();
            inneroffbgActivity.applyBackground(this.activityRef.activity, this.target);
            this.activityRef.activity.loadInterstitialAd();
        }

    }

    public InnerBackgroundAdTimer( InnerBackgroundClickListener activityRef,  Dialog dialog, int target) {
        // 700 ms in total with a 50 ms tick interval.
        super(700L, 50L);
        this.activityRef = activityRef;
        this.dialog = dialog;
        this.target = target;
    }
}
