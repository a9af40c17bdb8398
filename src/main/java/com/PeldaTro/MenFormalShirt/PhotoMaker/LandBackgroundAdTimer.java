/*
 * Runs once after a short delay that keeps the loading dialog on screen. It then closes the dialog
 * and either shows the activity's interstitial or, if none is loaded, applies the background
 * straight away. In each path the background is applied and a fresh interstitial is requested once
 * any ad has closed or failed. That keeps the activity's interstitialAd field filled for the next
 * tap.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class LandBackgroundAdTimer extends CountDownTimer {
    public final LandBackgroundClickListener owner;
    public final int backgroundId;
    public final Dialog dialog;

    public LandBackgroundAdTimer(LandBackgroundClickListener owner, Dialog dialog, int backgroundId) {
        // 700 ms in total with a 50 ms tick. onTick does nothing, so the timer serves only as a
        // delay before onFinish.
        super(700, 50);
        this.owner = owner;
        this.dialog = dialog;
        this.backgroundId = backgroundId;
    }

    @Override
    public void onTick(long millis) {
    }

    @Override
    public void onFinish() {
        // The activity is read when the timer finishes, so the check uses whichever interstitial
        // has loaded by then.
        final landoffbgActivity activity = owner.activity;

        // With an interstitial, the background is applied and a reload starts when it is dismissed
        // (or fails to show). Without one, both happen at once.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            dialog.cancel();
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    landoffbgActivity.applyBackground(owner.activity, backgroundId);
                    owner.activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    landoffbgActivity.applyBackground(owner.activity, backgroundId);
                    owner.activity.loadInterstitialAd();
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            dialog.cancel();
            landoffbgActivity.applyBackground(activity, backgroundId);
            activity.loadInterstitialAd();
        }
    }
}
