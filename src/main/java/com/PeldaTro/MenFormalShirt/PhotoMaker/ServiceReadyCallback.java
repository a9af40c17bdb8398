/*
 * Runs when the Veev1 ad flow completes. It opens Slideview1 from the splash held by the
 * DelayedLaunch, then finishes the splash so Back cannot return to it.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

public final class ServiceReadyCallback implements Veev1.AdCompleteListener {
    public final DelayedLaunch delayedLaunch;

    @Override
    public void onAdComplete() {
        android.content.Intent intent = new android.content.Intent(
                this.delayedLaunch.splash, Slideview1.class
        );
        this.delayedLaunch.splash.startActivity(intent);
        this.delayedLaunch.splash.finish();
    }

    public ServiceReadyCallback(DelayedLaunch delayedLaunch) {
        super();

        this.delayedLaunch = delayedLaunch;
    }
}
