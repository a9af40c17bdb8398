/*
 * Draws a centred circle whose radius is SplashView.brushSize times shapeRadiusRatio, halved,
 * using the shared path and paints in a BrushPaints. The stroke is always drawn, and the fill is
 * added only when fillOnly is false. When the diameter goes past 150 px, the view widens its own
 * layout params to fit the circle.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.BrushPaints;

public class SplashBrushView extends View {
    {
        // The instance initializer runs before the constructor body, so fillOnly starts true and
        // shapePaints exists before the first draw.
        fillOnly = true;
        shapePaints = new BrushPaints();
    }
    public float shapeRadiusRatio;
    public BrushPaints shapePaints;

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeOpacity(float opacity) {
    }

    public void setShapeRadiusRatio(float radius) {
        shapeRadiusRatio = radius;

    }

    public boolean fillOnly;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Skips drawing until layout has given the view a non-zero size.
        if (width != 0 && height != 0) {
            float x = (float) width / 2.0F;
            float y = (float) height / 2.0F;
            // For example, brushSize 100 with a ratio of 0.5 gives radius 25, a 50 px diameter,
            // which is under 150, so the layout is left alone.
            float radius = SplashView.brushSize * shapeRadiusRatio / 2.0F;
            int intRadius = (int) radius;

            // Past 150 px the view is resized to the diameter plus 40; radius 100 gives 240 by
            // 240. The cast needs the parent to be a RelativeLayout.
            if (intRadius * 2 > 150) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                int diameter = (int) (2.0F * radius) + 40;
                layoutParams.width = diameter;
                layoutParams.height = diameter;
                layoutParams.alignWithParent = true;
                setLayoutParams(layoutParams);
            }

            Path path = shapePaints.path;
            // Reset first so circles from earlier draws do not pile up in the shared path.
            path.reset();
            path.addCircle(x, y, radius, Path.Direction.CCW);
            canvas.drawPath(shapePaints.path, shapePaints.strokePaint);

            if (!fillOnly) {
                canvas.drawPath(shapePaints.path, shapePaints.fillPaint);
            }

        }


    }
}
