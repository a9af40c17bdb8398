/*
 * Waits 700 ms while a loading dialog is shown. If the fragment has a loaded interstitial ad, it
 * shows the ad and applies the chosen suit after the ad closes. With no ad loaded, it closes the
 * dialog and applies the suit at once. Both paths then request a fresh interstitial through
 * loadInterstitialAd.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SuitGalleryAdTimer extends CountDownTimer {
    public final Dialog loadingDialog;
    public final int itemPosition;
    public final SuitGalleryClickListener clickHandler;

    public SuitGalleryAdTimer(SuitGalleryClickListener clickHandler, Dialog dialog, int pos) {
        // 700 ms in total with 50 ms ticks; onTick is empty, so only onFinish matters.
        super(700, 50);
        this.clickHandler = clickHandler;
        this.loadingDialog = dialog;
        this.itemPosition = pos;
    }

    @Override
    public void onFinish() {
        SuitTabFragment activity = clickHandler.activity;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity.requireActivity());
            // The loading dialog closes as soon as the ad is asked to show, so the suit is not
            // applied yet at this point.
            loadingDialog.cancel();
            // When an ad is shown, applySuit and the next ad load run only from the dismissed callback, which
            // a failed show runs too; the other callbacks do nothing.
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    SuitTabFragment.applySuit(clickHandler.activity, itemPosition);
                    clickHandler.activity.loadInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            // With no ad ready, the suit is applied without delay and a new ad load starts.
            loadingDialog.cancel();
            SuitTabFragment.applySuit(clickHandler.activity, itemPosition);
            clickHandler.activity.loadInterstitialAd();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
