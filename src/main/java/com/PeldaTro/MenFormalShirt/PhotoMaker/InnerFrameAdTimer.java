package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * After 700 ms this timer shows the frame picker's interstitial if one is loaded and applies the
 * frame when it is dismissed or fails to show. Without one it applies the frame at once. Both
 * paths request the next ad.
 */
public final class InnerFrameAdTimer extends CountDownTimer {
    public final InnerFrameClickListener activityRef;
    public final Dialog dialog;
    public final int target;

    public InnerFrameAdTimer(InnerFrameClickListener activityRef, Dialog dialog, int target) {
        super(700L, 50L);
        this.activityRef = activityRef;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final inneroffframeActivity activity = activityRef.activity;
        InterstitialAd interstitialAd = activity.interstitialAd;
        dialog.cancel();
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    inneroffframeActivity.applyFrame(activity, target);
                    activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
        } else {
            inneroffframeActivity.applyFrame(activity, target);
            activity.loadInterstitialAd();
        }
    }
}
