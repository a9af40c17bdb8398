/*
 * Runs when the Mosaic card's gate delay ends. With an interstitial held, it shows it, closes the
 * loading dialog and attaches a MosaicAdGateCallback. Without one, it opens the photo editor, or
 * the gallery when no background bitmap is set, then closes the dialog and requests an ad so a
 * later gate may have one.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import app.ui.SharedState;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

public final class MosaicAdGateTimer extends CountDownTimer {
    public final MosaicCardClickListener owner;
    public final Dialog dialog;

    public MosaicAdGateTimer(MosaicCardClickListener listener, long millis, Dialog dialog) {
        // The 50 ms interval only drives the empty onTick; the length is the delay that
        // MosaicCardClickListener takes from the activity's delayMillis.
        super(millis, 50L);
        this.owner = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        Getphoto getphoto = owner.activity;
        // When an ad is ready, this returns without opening a screen. Navigation then happens only
        // in MosaicAdGateCallback.onAdDismissedFullScreenContent().
        if (getphoto.interstitialAd != null) {
            getphoto.interstitialAd.show(getphoto);
            dialog.cancel();
            owner.activity.interstitialAd.setFullScreenContentCallback(new MosaicAdGateCallback(this));
            return;
        }
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            Intent intent = new Intent(owner.activity.getApplicationContext(), PhotoEditorActivity.class);
            owner.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.activity, GalleryActivity.class);
            owner.activity.startActivity(intent);
        }
        dialog.cancel();
        owner.activity.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
