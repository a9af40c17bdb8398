package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview1;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Both callbacks read only Slideview1.DEFAULT_FLAG and the slideview reference. The object passed
 * in is never kept.
 */
public final class SlideCallback extends InterstitialAdLoadCallback {
    public final Slideview1 slideview;

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Slideview1 slideView = slideview;
        int flag = Slideview1.DEFAULT_FLAG;
        slideView.getClass();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int flag = Slideview1.DEFAULT_FLAG;
        slideview.getClass();
    }

    public SlideCallback(Slideview1 slideview) {
        this.slideview = slideview;
    }
}
