package app.ui;

import android.graphics.PointF;

import java.util.List;

/** One colour splash stroke: the points of the finger's path in image coordinates. */
public final class SplashStroke {
    public final List<PointF> points;

    public SplashStroke(List<PointF> points) {
        this.points = points;
    }
}
