package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ui.SharedState;

public final class BodyAdGateCallback extends FullScreenContentCallback {

    /**
     * Continues the flow after the interstitial: it navigates when the ad is dismissed and starts
     * a new ad load once this one is on screen. An ad that fails to show does both.
     */
    public final BodyAdGateTimer timer;

    public BodyAdGateCallback(BodyAdGateTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Same rule as without an ad: the editor opens when a background bitmap exists, and the
        // gallery otherwise.
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            timer.listener.activity.startActivity(new Intent(timer.listener.activity.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            timer.listener.activity.startActivity(new Intent(timer.listener.activity, GalleryActivity.class));
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
        timer.listener.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Getphoto getphoto = this.timer.listener.activity;
        // Loading starts as soon as this ad shows, so another can be ready by the next gated
        // click.
        getphoto.loadInterstitialAd();
    }
}
