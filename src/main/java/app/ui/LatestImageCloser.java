/*
 * Takes the newest frame from an ImageReader and closes it at once, discarding frames so their
 * buffers are released.
 */
package app.ui;

import android.media.Image;
import android.media.ImageReader;

public final class LatestImageCloser implements ImageReader.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image != null) {
            image.close();
        }
    }
}
