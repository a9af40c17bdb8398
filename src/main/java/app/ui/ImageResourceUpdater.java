/*
 * Runnable that sets an ImageView's image resource and its enabled flag together, so both changes
 * run as one queued task.
 */
package app.ui;

import android.widget.ImageView;

public final class ImageResourceUpdater implements Runnable {
    public final boolean enabled;
    public final int resId;
    public final ImageView view;

    public ImageResourceUpdater(ImageView view, int resId, boolean enabled) {
        this.view = view;
        this.resId = resId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.view.setImageResource(this.resId);
        this.view.setEnabled(this.enabled);
    }
}
