package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Waits 700 ms, ignoring the 50 ms ticks, then either shows the interstitial or applies the item
 * at once.
 */
public final class AdLoadingTimer extends CountDownTimer {
    public final Dialog loadingDialog;
    public final int itemPosition;
    public final AdUnlockClickHandler clickHandler;

    public AdLoadingTimer(AdUnlockClickHandler clickHandler, Dialog dialog, int pos) {
        super(700, 50);
        this.clickHandler = clickHandler;
        this.loadingDialog = dialog;
        this.itemPosition = pos;
    }

    @Override
    public void onFinish() {
        EditorActivity activity = clickHandler.activity;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.e(activity.u());
            loadingDialog.cancel();
            // When an ad is shown, applySuit and the next ad load run only from callback b(); the
            // other callbacks do nothing.
            activity.interstitialAd.c(new androidx.activity.result.c_2() {
                @Override
                public void d() {
                }

                @Override
                public void c(q5.b_2 adError) {
                }

                @Override
                public void b() {
                    EditorActivity.applySuit(clickHandler.activity, itemPosition);
                    clickHandler.activity.loadInterstitialAd();
                }

                @Override
                public void e() {
                }
            });
        } else {
            loadingDialog.cancel();
            EditorActivity.applySuit(clickHandler.activity, itemPosition);
            clickHandler.activity.loadInterstitialAd();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
