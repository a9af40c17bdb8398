/*
 * LandFrameAdapter.onClick starts this timer with its loading dialog when a frame pick is due an
 * interstitial. At the end, the frame for stickerId, the picked item index, is applied through
 * landframeActivity.applyFrame. This happens straight away if no ad is loaded, or once the ad is
 * dismissed or fails to show. Each path also requests the next interstitial.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Keeps the loading dialog up briefly, then shows the interstitial ad (if loaded) and applies the frame. */
public final class LandFrameAdTimer extends CountDownTimer {
    public final LandFrameClickListener host;
    public final Dialog dialog;
    public final int stickerId;

    public LandFrameAdTimer(LandFrameClickListener host, Dialog dialog, int stickerId) {
        // 700 ms in total with 50 ms ticks; onTick is empty, so only the end matters.
        super(700L, 50L);
        this.host = host;
        this.dialog = dialog;
        this.stickerId = stickerId;
    }

    @Override
    public final void onFinish() {
        landframeActivity activity = host.activity;
        // Null means no ad is ready, and the path at the bottom handles that case.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            dialog.cancel();
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    // The dismissal (or a failed show) applies the frame and requests the next ad.
                    landframeActivity.applyFrame(host.activity, stickerId);
                    host.activity.loadInterstitialAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    landframeActivity.applyFrame(host.activity, stickerId);
                    host.activity.loadInterstitialAd();
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            return;
        }
        // No ad: close the loading dialog, apply the frame at once, and still request an ad for a
        // later pick.
        dialog.cancel();
        landframeActivity.applyFrame(activity, stickerId);
        activity.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
