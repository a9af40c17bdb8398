package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;

public final class AdWaitTimer extends CountDownTimer {
    public final BgItemListener owner;
    public final int backgroundId;
    public final Dialog dialog;

    public AdWaitTimer(BgItemListener owner, Dialog dialog, int backgroundId) {
        // 700 ms in 50 ms ticks. Ticks do nothing, so this is a fixed 0.7 s delay while the
        // loading dialog shows.
        super(700, 50);
        this.owner = owner;
        this.dialog = dialog;
        this.backgroundId = backgroundId;
    }

    @Override
    public void onTick(long millis) {
    }

    @Override
    public void onFinish() {
        final landoffbgActivity activity = owner.activity;

        // With an interstitial, the background is applied and a reload starts in callback b.
        // Without one, both happen at once.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.e(activity);
            dialog.cancel();
            activity.interstitialAd.c(new androidx.activity.result.c_2() {
                @Override
                public void b() {
                    landoffbgActivity.applyBackground(owner.activity, backgroundId);
                    owner.activity.loadInterstitialAd();
                }

                @Override
                public void c(q5.b_2 adError) {
                }

                @Override
                public void d() {
                }

                @Override
                public void e() {
                }
            });
        } else {
            dialog.cancel();
            landoffbgActivity.applyBackground(activity, backgroundId);
            activity.loadInterstitialAd();
        }
    }
}
