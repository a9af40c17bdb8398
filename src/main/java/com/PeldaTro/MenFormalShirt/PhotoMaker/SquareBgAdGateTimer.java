/*
 * Counts down the loading dialog opened by SquareBgCardClickListener, then acts once in onFinish.
 * A loaded interstitial is shown and handed to SquareBgAdGateCallback. With none loaded, the user
 * goes straight to the editor or the gallery and a new ad is requested. The dialog is cancelled in
 * both branches.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import app.ui.SharedState;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

public final class SquareBgAdGateTimer extends CountDownTimer {
    public final Dialog dialog;
    /**
     * owner.owner is the Getphoto activity. It supplies the interstitial, the context for intents
     * and the ad loader.
     */
    public final SquareBgCardClickListener owner;

    @Override
    public final void onTick(long millisUntilFinished) {
    }


    @Override
    public final void onFinish() {
        // With an ad ready, the dialog is closed after the ad is shown, and navigation is left to
        // SquareBgAdGateCallback.
        if (this.owner.owner.interstitialAd != null) {
            this.owner.owner.interstitialAd.show(this.owner.owner);
            this.dialog.cancel();
            this.owner.owner.interstitialAd.setFullScreenContentCallback(new SquareBgAdGateCallback(this));
        } else {
            // No interstitial was loaded, so navigation happens here instead of in the callback.
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                owner.owner.startActivity(new Intent(owner.owner.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                owner.owner.startActivity(new Intent(owner.owner, GalleryActivity.class));
            }
            this.dialog.cancel();
            // This request lets a later gated click find an ad ready.
            this.owner.owner.loadInterstitialAd();
        }
    }

    public SquareBgAdGateTimer(SquareBgCardClickListener owner, long millisInFuture, Dialog dialog) {
        // Ticks every 50 ms. For example, millisInFuture = 3000 finishes after about 3 seconds.
        super(millisInFuture, 50);
        this.owner = owner;
        this.dialog = dialog;
    }


}
