package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * b() runs the same path as AdWaitTimer's no-ad branch but does not reload. e() only reloads the
 * interstitial.
 */
public final class AdCallback extends androidx.activity.result.FullScreenContentCallback {
    public final AdWaitTimer waitTimer;

    @Override
    public void onAdFailedToShowFullScreenContent(q5.AdError adError) {

    }

    @Override
    public void e() {
        this.waitTimer.listener.slideview.loadInterstitial();
    }
    @Override
    public void b() {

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
