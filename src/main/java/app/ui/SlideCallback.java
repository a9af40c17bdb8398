/*
 * Receives the load result for an interstitial and keeps a reference to the Slideview1 it was
 * created for.
 */
package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview1;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Both callbacks do nothing: the ad passed in is never kept.
 */
public final class SlideCallback extends InterstitialAdLoadCallback {
    public final Slideview1 slideview;

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public SlideCallback(Slideview1 slideview) {
        this.slideview = slideview;
    }
}
