/*
 * Copies the splash's current progress value into its ProgressBar. Each posted instance reads the
 * value when it runs, not when it was posted.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

public final class ProgressUpdater implements Runnable {
    public final ProgressRunnable runnable;

    @Override
    public void run() {
        this.runnable.splash.progressBar.setProgress(this.runnable.splash.progress);
        int l = this.runnable.splash.progress;
    }
        public ProgressUpdater(ProgressRunnable runnable) {
        super();
        this.runnable = runnable;
    }
}
