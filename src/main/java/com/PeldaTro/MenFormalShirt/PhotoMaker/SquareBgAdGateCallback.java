/*
 * Handles the full-screen events of the interstitial shown by SquareBgAdGateTimer, reaching
 * Getphoto through timer.owner.owner. A shown ad triggers a request for the next one. A dismissed
 * ad sends the user on: to PhotoEditorActivity when SharedState.backgroundBitmap is set (it is
 * copied into stickerBitmap first), otherwise to GalleryActivity.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;

import app.ui.SharedState;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Works with the interstitial shown by SquareBgAdGateTimer and reaches Getphoto through
 * timer.owner.owner.
 */
public final class SquareBgAdGateCallback extends FullScreenContentCallback {
    public final SquareBgAdGateTimer timer;

    public SquareBgAdGateCallback(SquareBgAdGateTimer adCountdownTimer) {
        super();
        this.timer = adCountdownTimer;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The request is made while this ad is still visible, so a fresh one can load before the
        // next gated click.
        Getphoto getphoto = timer.owner.owner;

        getphoto.loadInterstitialAd();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // This mirrors the no-ad branch of SquareBgAdGateTimer, so the destination does not depend
        // on whether an ad was seen.
        Bitmap backgroundBitmap = SharedState.backgroundBitmap;
        if (backgroundBitmap != null) {
            SharedState.stickerBitmap = backgroundBitmap;
            // No extras are put on the intent; the bitmap travels only through SharedState.
            timer.owner.owner.startActivity(new Intent(timer.owner.owner.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            timer.owner.owner.startActivity(new Intent(timer.owner.owner, GalleryActivity.class));
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Goes on as a dismissal does, and requests the next interstitial as a shown one does.
        onAdDismissedFullScreenContent();
        timer.owner.owner.loadInterstitialAd();
    }
}
