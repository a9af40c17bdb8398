package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The editor's save behind an interstitial: after the loading dialog's delay the ad shows and the
 * picture is saved when it closes or fails to show; with no ad loaded the picture is saved at once.
 * onTick does nothing.
 */
public final class SaveAdGateTimer extends CountDownTimer {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public SaveAdGateTimer(PhotoEditorActivity activity, long millis, Dialog dialog) {
        super(millis, 50);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    activity.interstitialAd = null;
                    activity.new EditorTask().execute(new Void[0]);
                    activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
            activity.interstitialAd.show(activity);
            dialog.cancel();
        } else {
            dialog.cancel();
            activity.new EditorTask().execute(new Void[0]);
            activity.loadInterstitialAd();
        }
    }
}
