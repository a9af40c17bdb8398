package app.ui;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Black 2px outline paint, opaque gray (0xFF888888) fill paint and a Path, all created once per
 * instance.
 */
public final class BrushPaints {
    public final Paint fillPaint;
    public final Path path = new Path();
    public final Paint strokePaint = new Paint();

    public BrushPaints() {
        this.strokePaint.setColor(-16777216);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setColor(-7829368);
        this.fillPaint.setStrokeWidth(2.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }
}
