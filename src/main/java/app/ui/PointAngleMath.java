package app.ui;

import android.graphics.PointF;

public final class PointAngleMath extends PointF {
    public static final int ZERO;

    // Normalizes both vectors in place and returns the angle from the first to the second, in degrees.
    public static float angleBetween(PointAngleMath first, PointAngleMath second) {
        float x = first.x;
        float y = first.y;
        // A zero-length vector divides 0 by 0, leaving NaN in both coordinates and in the result.
        float length = (float) Math.sqrt(y * y + x * x);
        first.x /= length;
        first.y /= length;
        float x2 = second.x;
        float y2 = second.y;
        float length2 = (float) Math.sqrt(y2 * y2 + x2 * x2);
        second.x /= length2;
        second.y /= length2;
        // 57.2957... is 180/π. The result lies in (-360, 360): (1,0) to (0,1) gives 90, the
        // reverse gives -90.
        return (float) ((Math.atan2(second.y, second.x) - Math.atan2(first.y, first.x)) * 57.29577951308232d);
    }

    static {
        ZERO = 0;
    }
}
