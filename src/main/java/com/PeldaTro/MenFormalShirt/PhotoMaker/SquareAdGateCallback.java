/*
 * Handles the full-screen events of the interstitial that SquareAdGateTimer shows, and reaches the
 * Getphoto activity through timer.listener.activity. When the ad appears, the next interstitial is
 * requested. When it closes, the user moves on to PhotoEditorActivity if SharedState holds a
 * background bitmap, which is first copied into stickerBitmap. Otherwise the user goes to
 * GalleryActivity.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;

import app.ui.SharedState;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Works with an interstitial on behalf of SquareAdGateTimer and reaches Getphoto through
 * timer.listener.activity.
 */
public final class SquareAdGateCallback extends FullScreenContentCallback {
    public final SquareAdGateTimer timer;

    public SquareAdGateCallback(SquareAdGateTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The next interstitial is requested as soon as this one is on screen, so a later gated
        // click has a chance of finding one loaded.
        Getphoto getphoto = timer.listener.activity;

        getphoto.loadInterstitialAd();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // This is the same choice SquareAdGateTimer makes when no ad is loaded, so the user
        // reaches the same screen with or without an ad.
        Bitmap backgroundBitmap = SharedState.backgroundBitmap;
        if (backgroundBitmap != null) {
            SharedState.stickerBitmap = backgroundBitmap;
            // The intent carries no extras; the picture reaches the editor only through
            // SharedState.
            timer.listener.activity.startActivity(new Intent(timer.listener.activity.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            timer.listener.activity.startActivity(new Intent(timer.listener.activity, GalleryActivity.class));
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Goes on as a dismissal does, and requests the next interstitial as a shown one does.
        onAdDismissedFullScreenContent();
        timer.listener.activity.loadInterstitialAd();
    }
}
