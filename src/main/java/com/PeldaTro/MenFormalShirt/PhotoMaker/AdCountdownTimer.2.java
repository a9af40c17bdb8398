package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

/** Keeps the loading dialog up briefly, then shows the interstitial ad (if loaded) and applies the frame. */
public final class AdCountdownTimer extends CountDownTimer {
    public final StickerClickHandler host;
    public final Dialog dialog;
    public final int stickerId;

    public AdCountdownTimer(StickerClickHandler host, Dialog dialog, int stickerId) {
        // Runs 700 ms with 50 ms ticks. onTick does nothing, so only onFinish matters.
        super(700L, 50L);
        this.host = host;
        this.dialog = dialog;
        this.stickerId = stickerId;
    }

    @Override
    public final void onFinish() {
        landframeActivity activity = host.activity;
        // With an ad, the frame is applied from the ad callback. Without one, it is applied at
        // once.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.e(activity);
            dialog.cancel();
            activity.interstitialAd.c(new androidx.activity.result.c_2() {
                @Override
                public final void b() {
                    // Only b() applies the frame and requests the next ad; c, d and e do nothing.
                    landframeActivity.applyFrame(host.activity, stickerId);
                    host.activity.loadInterstitialAd();
                }

                @Override
                public final void c(q5.b_2 adError) {
                }

                @Override
                public final void d() {
                }

                @Override
                public final void e() {
                }
            });
            return;
        }
        dialog.cancel();
        landframeActivity.applyFrame(activity, stickerId);
        // The next interstitial is requested on both paths.
        activity.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
