package app.ui;

import android.widget.ImageView;

public final class ImageResourceUpdater implements Runnable {
    public final boolean enabled;
    public final int resId;
    public final ImageView view;

    public ImageResourceUpdater(ImageView imageView, int i, boolean z) {
        this.view = imageView;
        this.resId = i;
        this.enabled = z;
    }

    /**
     * Sets image and enabled state together; as View updates, these must run on the UI thread.
     */
    @Override
    public final void run() {
        int i = this.resId;
        ImageView imageView = this.view;
        imageView.setImageResource(i);
        imageView.setEnabled(this.enabled);
    }
}
