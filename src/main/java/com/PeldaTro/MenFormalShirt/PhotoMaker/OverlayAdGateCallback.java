/*
 * Attached by OverlayAdGateTimer to the interstitial it shows, this callback finishes the Overlay
 * card's flow. Dismissal opens the photo editor, copying backgroundBitmap into stickerBitmap, or
 * the gallery when no background bitmap is set. The ad going on screen requests the next
 * interstitial. outer.outer.outer reaches the Getphoto activity through the timer and its click
 * listener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.ui.SharedState;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for the second interstitial ad.
 */
public final class OverlayAdGateCallback extends FullScreenContentCallback {
    public final OverlayAdGateTimer outer;

    public OverlayAdGateCallback(OverlayAdGateTimer hostTimer) {
        this.outer = hostTimer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent nextScreen;
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            nextScreen = new Intent(outer.outer.outer.getApplicationContext(), PhotoEditorActivity.class);
        } else {
            nextScreen = new Intent(outer.outer.outer, GalleryActivity.class);
        }
        // No screen opens while the ad is up; one starts only here, on dismissal or on a failed
        // show.
        outer.outer.outer.startActivity(nextScreen);
    }

    /**
     * Goes on as a dismissal does, and requests the next ad as a shown one does.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
        outer.outer.outer.loadInterstitialAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        CardView ssqCard = Getphoto.ssqCard;
        outer.outer.outer.loadInterstitialAd();
    }
}
