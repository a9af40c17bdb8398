package app.ui;

import android.app.Activity;
import android.media.Image;
import android.media.ImageReader;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

public final class LatestImageCloser implements ImageReader.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(ImageReader reader) {
        Activity activity2 = CamActivity.activity;
        // acquireLatestImage returns null when no frame is queued; each acquired frame must be
        // closed to free its buffer.
        Image image = reader.acquireLatestImage();
        if (image != null) {
            image.close();
        }
    }
}
