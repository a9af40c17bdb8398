package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Dismissed runs the same path as AdWaitTimer's no-ad branch but does not reload; a failed show
 * drops the ad, runs it and reloads. Shown only reloads the interstitial.
 */
public final class AdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final AdWaitTimer waitTimer;

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        this.waitTimer.listener.slideview.interstitialAd = null;
        onAdDismissedFullScreenContent();
        this.waitTimer.listener.slideview.loadInterstitial();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.waitTimer.listener.slideview.loadInterstitial();
    }
    @Override
    public void onAdDismissedFullScreenContent() {

        this.waitTimer.listener.slideview.marqueeView.resetScroll();
        android.content.Intent intent = new android.content.Intent(this.waitTimer.listener.slideview, Getphoto.class);
        this.waitTimer.listener.slideview.startActivity(intent);

        this.waitTimer.listener.slideview.finish();
        this.waitTimer.dialog.cancel();

    }


    public AdCallback(AdWaitTimer waitTimer) {
        super();
        this.waitTimer = waitTimer;
    }
}
