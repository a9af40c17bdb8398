package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

/** Pixel sizes from dp, and pictures scaled to fit a size. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap, keeping its shape, to the largest size that fits in width x height. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
