package app.ui;

import android.graphics.Bitmap;

/**
 * Hands the picture to share over to PhotoShareActivity. shareBitmap is null when the saved file
 * could not be decoded; shareMode 0 is a saved photo.
 */
public final class ShareHolder {
    public static Bitmap shareBitmap;
    public static int shareMode;

    private ShareHolder() {
    }
}
