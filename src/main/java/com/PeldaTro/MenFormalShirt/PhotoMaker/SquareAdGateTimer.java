package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.SharedState;

/**
 * Waits out the loading dialog. It then shows the interstitial if one is loaded, or otherwise goes
 * straight to the next screen.
 */
public final class SquareAdGateTimer extends CountDownTimer {

    public final SquareCardClickListener listener;

    public final Dialog dialog;

    public SquareAdGateTimer(SquareCardClickListener adGatedEditorLaunchListener, long millisInFuture, Dialog dialog) {
        // Ticks every 50 ms, but onTick is empty, so only the total delay matters.
        super(millisInFuture, 50L);
        this.listener = adGatedEditorLaunchListener;
        this.dialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SquareCardClickListener adGatedEditorLaunchListener = this.listener;
        Getphoto getphoto = adGatedEditorLaunchListener.activity;
        InterstitialAd interstitialAd = getphoto.interstitialAd;
        Dialog dialog = this.dialog;
        // A null ad means none is loaded, and the user is not held back.
        if (interstitialAd != null) {
            interstitialAd.show(getphoto);
            dialog.cancel();
            // Once an ad is shown, navigation happens in the callback's onDismissed rather than
            // here.
            getphoto.interstitialAd.setFullScreenContentCallback(new SquareAdGateCallback(this));
            return;
        }
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            adGatedEditorLaunchListener.activity.startActivity(new Intent(adGatedEditorLaunchListener.activity.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            adGatedEditorLaunchListener.activity.startActivity(new Intent(adGatedEditorLaunchListener.activity, GalleryActivity.class));
        }
        dialog.cancel();
        // Requests a fresh ad for the next gated click.
        getphoto.loadInterstitialAd();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
