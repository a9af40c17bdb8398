/*
 * Runs a short countdown while a loading dialog is up, then shows the fragment's interstitial if
 * one is loaded. When an ad is shown, the editor for adId opens only after the ad is dismissed or
 * fails to show. Without a loaded ad, the dialog closes and the editor opens at once. Both routes
 * then ask the fragment to load a fresh interstitial.
 */
package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ImageTabAdCountdownTimer extends CountDownTimer {
    public final int adId;
    public final ListenerHolder host;
    public final Dialog dialog;

    public ImageTabAdCountdownTimer(ListenerHolder host, Dialog dialog, int adId) {
        // 700 ms in total; the 50 ms ticks do nothing.
        super(700L, 50L);
        this.host = host;
        this.dialog = dialog;
        this.adId = adId;
    }

    @Override
    public final void onFinish() {
        ImageTabFragment fragment = this.host.host;
        InterstitialAd interstitialAd = fragment.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(fragment.requireActivity());
            // The dialog closes as soon as the ad is asked to show.
            dialog.cancel();

            // The editor opens once the interstitial has been dismissed, or has failed to show.
            host.host.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    ImageTabFragment fragment = host.host;
                    ImageTabFragment.launchEditor(fragment, adId);
                    // A new ad is requested because an AdMob interstitial object can be shown only
                    // once.
                    fragment.loadInterstitialAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failure takes the dismissal route, so the editor still opens and a new ad
                    // is loaded.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
        } else {
            dialog.cancel();
            ImageTabFragment.launchEditor(host.host, adId);
            host.host.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
