/*
 * Runs once after the splash delay and picks how to leave the splash screen. When the Application
 * is a Veev1, it asks that app's ad manager to show an ad and leaves later through
 * ServiceReadyCallback. Otherwise it opens Slideview1 at once and finishes the splash.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Application;

public final class DelayedLaunch implements Runnable {
    public final Splash splash;
    public final Application application;



    @Override
    public void run() {
        if (!(this.application instanceof Veev1)) {
            android.content.Intent intent = new android.content.Intent(this.splash, Slideview1.class);
            this.splash.startActivity(intent);

            this.splash.finish();
        } else {
            Splash splashActivity = this.splash;
            Veev1 veev = (Veev1) application;
            ServiceReadyCallback callback = new ServiceReadyCallback(this);
            veev.adManager.showAd(splashActivity, callback);
        }
    }

    public DelayedLaunch(Splash splashActivity, Application application) {
        super();
        this.splash = splashActivity;
        this.application = application;
    }
}
