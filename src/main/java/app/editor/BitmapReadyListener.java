package app.editor;

import android.graphics.Bitmap;

/** Told when a bitmap the editor asked for is ready. */
public interface BitmapReadyListener {
    void onBitmapReady(Bitmap bitmap);
}
