package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ui.SuitGalleryAdsNotLoadedClickListener;
import app.ui.SharedState;
import app.ui.ViewUtils;

/**
 * Tile taps of the suit picker. Every fifth suit is locked until a rewarded ad is watched (then it
 * stays in SharedState.recentIds); other taps count up SharedState.adCounter and show an
 * interstitial on count 2 and every multiple of 4. The suit is applied to the camera at the end.
 */
public final class SuitItemListener implements SuitGalleryAdapter.OnItemClickListener {
    public final inneroffsuitActivity activity;

    public SuitItemListener(inneroffsuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int n) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (n % 5 == 0 && !SharedState.recentIds.contains(n)) {
            dialog.setContentView(R.layout.rewardads);
            View yes = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock suit.", Gravity.CENTER, dialog, R.id.yes);
            yes.setOnClickListener(v -> watchRewardedAd(dialog, n));
            dialog.findViewById(R.id.close).setOnClickListener(new SuitGalleryAdsNotLoadedClickListener(dialog));
        } else {
            int adCounter = ++SharedState.adCounter;
            if (adCounter != 2 && adCounter % 4 != 0) {
                inneroffsuitActivity.applySuitBitmap(activity, n);
                return;
            }
            dialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
            // A newer tap replaces the pending one.
            if (activity.timer != null) {
                activity.timer.cancel();
            }
            activity.timer = new CountDownTimer(700, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    dialog.cancel();
                    showInterstitial(n);
                }
            };
            activity.timer.start();
        }
        dialog.show();
    }

    /**
     * With an interstitial loaded the suit is applied when it is dismissed or fails to show,
     * otherwise at once.
     */
    public void showInterstitial(int n) {
        if (activity.interstitialAd == null) {
            inneroffsuitActivity.applySuitBitmap(activity, n);
            activity.loadInterstitialAd();
            return;
        }
        activity.interstitialAd.show(activity);
        activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                inneroffsuitActivity.applySuitBitmap(activity, n);
                activity.loadInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                onAdDismissedFullScreenContent();
            }
        });
    }

    /** The suit unlocks only when the reward is earned; an ad closed early unlocks nothing. */
    public void watchRewardedAd(Dialog dialog, int n) {
        dialog.cancel();
        if (activity.rewardedAd == null) {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            activity.loadRewardedAd();
            return;
        }
        activity.rewardedAd.show(activity, reward -> SharedState.recentIds.add(n));
        activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.rewardedAd = null;
                if (SharedState.recentIds.contains(n)) {
                    inneroffsuitActivity.applySuitBitmap(activity, n);
                }
                activity.loadRewardedAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                activity.rewardedAd = null;
            }
        });
    }
}
