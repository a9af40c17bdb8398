/*
 * A background loop adds 2 to the splash's progress every 100 ms until it reaches at least 100.
 * Each step posts a ProgressUpdater to the splash's Handler, so the bar is set on that Handler's
 * thread. Starting from 0, that is 50 steps, about five seconds.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

public final class ProgressRunnable implements Runnable {
    public final Splash splash;

    @Override
    public void run() {
        while (this.splash.progress < 100) {
            this.splash.progress += 2;

            // Update the progress bar on the UI thread
            this.splash.progressHandler.post(new ProgressUpdater(this));

            // Simulate work
            try {
                Thread.sleep(100); // Sleep for 100 ms
            } catch (InterruptedException e) {
                // An interrupt only prints its stack trace; the loop goes on.
                e.printStackTrace();
            }
        }

    }

    public ProgressRunnable(Splash splashActivity) {
        super();

        this.splash = splashActivity;
    }
}
