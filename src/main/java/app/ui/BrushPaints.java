/*
 * Holds a reusable path and two 2 px paints for drawing it, a black one for outlining and a gray
 * one for filling; both are configured once in the constructor.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class BrushPaints {
    public final Paint fillPaint;
    public final Path path = new Path();
    public final Paint strokePaint = new Paint();

    public BrushPaints() {
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(Color.GRAY);
        this.fillPaint.setStrokeWidth(2.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }
}
