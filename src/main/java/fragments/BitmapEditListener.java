package fragments;

import android.graphics.Bitmap;

/**
 * The editor: it shows the picture a tool dialog made from its photo.
 */
public interface BitmapEditListener {
    void onBitmapEdited(Bitmap bitmap);
}
