package app.ui;

import android.graphics.PointF;

public final class PointAngleMath extends PointF {
    public static final int ZERO;

    // Normalizes both vectors in place and returns the angle from the first to the second, in degrees.
    public static float angleBetween(PointAngleMath pointF, PointAngleMath pointF2) {
        float x = pointF.x;
        float y = pointF.y;
        // A zero-length vector divides 0 by 0, leaving NaN in both coordinates and in the result.
        float length = (float) Math.sqrt(y * y + x * x);
        pointF.x /= length;
        pointF.y /= length;
        float x2 = pointF2.x;
        float y2 = pointF2.y;
        float length2 = (float) Math.sqrt(y2 * y2 + x2 * x2);
        pointF2.x /= length2;
        pointF2.y /= length2;
        // 57.2957... is 180/π. The result lies in (-360, 360): (1,0) to (0,1) gives 90, the
        // reverse gives -90.
        return (float) ((Math.atan2((double) pointF2.y, (double) pointF2.x) - Math.atan2((double) pointF.y, (double) pointF.x)) * 57.29577951308232d);
    }

    static {
        int i = 0;
        ZERO = i;
    }
}
