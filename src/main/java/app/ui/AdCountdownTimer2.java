package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Waits 700 ms behind the loading dialog (50 ms ticks are ignored), then hands off to
 * interstitialAd or opens the wallpaper directly.
 */
public final class AdCountdownTimer2 extends CountDownTimer {
    public final Dialog dialog;
    public final ItemBindingListener parent;
    public final int itemId;

    public AdCountdownTimer2(ItemBindingListener itemBindingListener, Dialog dialog2, int i) {
        super(700, 50);
        this.parent = itemBindingListener;
        this.dialog = dialog2;
        this.itemId = i;
    }

    @Override
    public final void onFinish() {
        final ItemBindingListener itemBindingListener = this.parent;
        final WallpaperTabFragment wallpaper = itemBindingListener.binding;
        InterstitialAd interstitialAd = wallpaper.interstitialAd;
        final Dialog dialog2 = this.dialog;
        if (interstitialAd != null) {
            interstitialAd.show(wallpaper.requireActivity());
            dialog2.cancel();
            // Only the dismissal or a failed show opens the wallpaper and loads the next ad; the other
            // callbacks do nothing.
            itemBindingListener.binding.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    AdCountdownTimer2 adCountdownTimer2 = AdCountdownTimer2.this;
                    WallpaperTabFragment.openWallpaper(adCountdownTimer2.parent.binding, adCountdownTimer2.itemId);
                    adCountdownTimer2.parent.binding.loadInterstitialAd();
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
        // With no ad, the dialog closes, the wallpaper opens at once and a load starts for next
        // time.
        dialog2.cancel();
        WallpaperTabFragment.openWallpaper(itemBindingListener.binding, this.itemId);
        itemBindingListener.binding.loadInterstitialAd();
    }

    @Override
    public final void onTick(long j) {
    }
}
