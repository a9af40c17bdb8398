package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Waits 700 ms before acting. The 50 ms ticks are ignored.
 */
public final class SecondTabAdCountdownTimer extends CountDownTimer {
    public final AdCallbackBridge owner;
    public final Dialog dialog;
    public final int requestCode;

    public SecondTabAdCountdownTimer(AdCallbackBridge owner, Dialog dialog, int requestCode) {
        super(700, 50);
        this.owner = owner;
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final AdCallbackBridge bridge = owner;
        final OnSecondTabFragment f = bridge.host;
        final int code = requestCode;
        // With an ad, the dialog is cancelled after the show call and the editor opens from the
        // dismissed (or failed-to-show) callback with the same request code. Without one, the
        // dialog is cancelled and the editor opens at once. Either way the ad reload follows the
        // launch.
        if (f.interstitialAd != null) {
            f.interstitialAd.show(f.requireActivity());
            dialog.cancel();
            f.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    OnSecondTabFragment.launchEditor(f, code);
                    f.loadInterstitialAd();
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError e) {
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            dialog.cancel();
            OnSecondTabFragment.launchEditor(f, code);
            f.loadInterstitialAd();
        }
    }
}
