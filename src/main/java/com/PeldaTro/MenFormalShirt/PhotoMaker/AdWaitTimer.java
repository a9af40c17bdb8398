/*
 * Waits a short delay after a Next tap, then acts once on finish. If an interstitial is loaded, it
 * attaches an AdCallback and shows the ad. Otherwise it resets the marquee, opens Getphoto,
 * finishes the Slideview2 screen, cancels the loading dialog and starts loading a new ad.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.os.CountDownTimer;

public final class AdWaitTimer extends CountDownTimer {
    public final NextClickListener listener;
    public final android.app.Dialog dialog;

    @Override
    public void onFinish() {
        AdCallback fullScreenContentCallback = new AdCallback(this);

        if (this.listener.slideview.interstitialAd != null) {
            this.listener.slideview.interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

            this.listener.slideview.interstitialAd.show(this.listener.slideview);
        } else {

            this.listener.slideview.marqueeView.resetScroll();
                android.content.Intent intent = new android.content.Intent(this.listener.slideview, Getphoto.class);
            this.listener.slideview.startActivity(intent);

            this.listener.slideview.finish();
            this.dialog.cancel();

            this.listener.slideview.loadInterstitial();

        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    public AdWaitTimer(NextClickListener pads, long delayMillis, android.app.Dialog dialog) {
        // The timer ticks every 50 ms, but onTick does nothing, so only the total delay matters.
        // With Slideview2's 600 ms, onFinish runs about 0.6 s after the tap.
        super(delayMillis, 50);
        this.listener = pads;
        this.dialog = dialog;

    }
}
