/*
 * Ends the Overlay card's gate delay behind the loading dialog. If Getphoto holds an interstitial,
 * it shows it, cancels the dialog and sets an OverlayAdGateCallback to continue. Otherwise it
 * opens the photo editor or the gallery itself, then cancels the dialog and asks Getphoto to load
 * an ad for a later gate.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.ui.SharedState;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

/**
 * Countdown timer variant for the second ad-gated photo click.
 */
public final class OverlayAdGateTimer extends CountDownTimer {
    public final OverlayCardClickListener outer;
    public final Dialog adDialog;

    public OverlayAdGateTimer(OverlayCardClickListener hostListener, long totalDelayMillis, Dialog adDialog) {
        // Only onFinish does work; the 50 ms tick interval drives an empty onTick.
        super(totalDelayMillis, 50L);
        this.outer = hostListener;
        this.adDialog = adDialog;
    }

    @Override
    public final void onFinish() {
        // With an ad held, the dialog is cancelled and navigation is left to
        // OverlayAdGateCallback.
        if (outer.outer.interstitialAd != null) {
            outer.outer.interstitialAd.show(outer.outer);
            adDialog.cancel();
            outer.outer.interstitialAd.setFullScreenContentCallback(new OverlayAdGateCallback(this));
            return;
        }

        Intent nextScreen;
        // With a background bitmap set, it becomes the sticker bitmap before the editor opens;
        // with none, the gallery opens instead.
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            nextScreen = new Intent(outer.outer.getApplicationContext(), PhotoEditorActivity.class);
        } else {
            nextScreen = new Intent(outer.outer, GalleryActivity.class);
        }
        outer.outer.startActivity(nextScreen);
        adDialog.cancel();
        outer.outer.loadInterstitialAd();
    }

    @Override
    public final void onTick(long remainingMillis) {}
}
