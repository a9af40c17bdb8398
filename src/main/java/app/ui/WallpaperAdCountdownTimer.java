/*
 * Countdown that BackgroundAdapter starts behind its loading dialog. When it ends, it shows the
 * fragment's interstitial if one is loaded and leaves opening the item to the ad's callbacks.
 * Without an ad, it closes the dialog, opens the item at once and requests a new interstitial.
 */
package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class WallpaperAdCountdownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final ItemBindingListener parent;
    public final int itemId;

    public WallpaperAdCountdownTimer(ItemBindingListener parent, Dialog dialog, int itemId) {
        // 700 ms in total, ticking every 50 ms; onTick does nothing, so only the total delay
        // matters.
        super(700, 50);
        this.parent = parent;
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public final void onFinish() {
        final WallpaperTabFragment wallpaper = this.parent.binding;
        InterstitialAd interstitialAd = wallpaper.interstitialAd;
        if (interstitialAd != null) {
            // The loading dialog is cancelled only after show() has been called.
            interstitialAd.show(wallpaper.requireActivity());
            this.dialog.cancel();
            // Only the dismissal or a failed show opens the wallpaper and loads the next ad; the other
            // callbacks do nothing.
            this.parent.binding.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    WallpaperTabFragment.openWallpaper(parent.binding, itemId);
                    parent.binding.loadInterstitialAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    onAdDismissedFullScreenContent();
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            return;
        }
        // No ad loaded: the dialog closes, the item opens immediately, and a load starts for the
        // next tap.
        this.dialog.cancel();
        WallpaperTabFragment.openWallpaper(this.parent.binding, this.itemId);
        this.parent.binding.loadInterstitialAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
