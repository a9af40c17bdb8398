/*
 * Runnable that sets an ImageView's drawable resource and then its enabled flag in one run, for
 * use wherever a Runnable is accepted.
 */
package app.ui;

import android.widget.ImageView;

public final class ImageEnableRunnable implements Runnable {
    public final ImageView view;
    public final int imageRes;
    public final boolean enabled;

    public ImageEnableRunnable(ImageView view, int imageRes, boolean enabled) {
        this.view = view;
        this.imageRes = imageRes;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        view.setImageResource(imageRes);
        view.setEnabled(enabled);
    }
}
