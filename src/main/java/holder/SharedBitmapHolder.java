package holder;

import android.graphics.Bitmap;

/**
 * The bitmap handed between the editor and the sub-screen it opens: the editor writes it before
 * the start, the sub-screen reads it when it opens and writes its result before it returns.
 */
public final class SharedBitmapHolder {
    public static Bitmap bitmap;
}
