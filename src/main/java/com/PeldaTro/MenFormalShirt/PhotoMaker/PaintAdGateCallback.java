/*
 * Finishes the Paint card's gate once PaintAdGateTimer has shown an interstitial. Dismissal opens
 * the photo editor, after copying backgroundBitmap into stickerBitmap, or the gallery when no
 * background bitmap is set. The ad appearing requests the next one. outer.outer.outer reaches the
 * Getphoto activity through the timer and its click listener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import app.ui.SharedState;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for the third interstitial ad.
 */
public final class PaintAdGateCallback extends FullScreenContentCallback {
    public final PaintAdGateTimer outer;

    public PaintAdGateCallback(PaintAdGateTimer hostTimer) {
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
        // No screen opens while the ad is up; navigation waits for this dismissal or for a failed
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
        // The next ad starts loading while this one is still on screen.
        outer.outer.outer.loadInterstitialAd();
    }
}
