/*
 * Follows the interstitial that SplashSquareAdGateTimer shows. As soon as the ad appears, the
 * Getphoto activity requests a fresh one. When the ad is dismissed or cannot show, the user moves
 * on to PhotoEditorActivity or GalleryActivity by the same SharedState.backgroundBitmap test the
 * click listener uses.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;

import app.ui.SharedState;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback set on the interstitial shown by SplashSquareAdGateTimer.
 */
public final class SplashSquareAdGateCallback extends FullScreenContentCallback {
    public final SplashSquareAdGateTimer owner;

    public SplashSquareAdGateCallback(SplashSquareAdGateTimer timer) {
        this.owner = timer;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The chain reaches the activity through the timer, then its
        // SplashSquareCardClickListener.
        owner.owner.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Goes on as a dismissal does, and requests the next interstitial as a shown one does.
        onAdDismissedFullScreenContent();
        owner.owner.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A non-null background is copied into stickerBitmap before the editor opens. A null one
        // leads to the gallery instead.
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            Intent intent =
                    new Intent(owner.owner.activity.getApplicationContext(), PhotoEditorActivity.class);
            owner.owner.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.owner.activity, GalleryActivity.class);
            owner.owner.activity.startActivity(intent);
        }
    }
}
