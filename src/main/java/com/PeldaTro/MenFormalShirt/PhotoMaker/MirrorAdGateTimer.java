/*
 * Waits out the activity's delay behind the loading dialog, then either shows the held
 * interstitial and hands the rest of the flow to MirrorAdGateCallback, or, with no ad, opens the
 * next screen itself, closes the dialog and requests a new ad. The next screen is the photo editor
 * when a background bitmap is set, otherwise the gallery.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.SharedState;

public final class MirrorAdGateTimer extends CountDownTimer {

    public final MirrorCardClickListener listener;

    public final Dialog dialog;

    public MirrorAdGateTimer(MirrorCardClickListener listener, long millisInFuture, Dialog dialog) {
        // Ticks every 50 ms, but onTick does nothing; only onFinish acts.
        super(millisInFuture, 50L);
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        Getphoto getphoto = listener.activity;
        InterstitialAd interstitialAd = getphoto.interstitialAd;
        Dialog dialog = this.dialog;
        if (interstitialAd != null) {
            interstitialAd.show(getphoto);
            dialog.cancel();
            getphoto.interstitialAd.setFullScreenContentCallback(new MirrorAdGateCallback(this));
            return;
        }
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            listener.activity.startActivity(new Intent(listener.activity.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            listener.activity.startActivity(new Intent(listener.activity, GalleryActivity.class));
        }
        dialog.cancel();
        getphoto.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
