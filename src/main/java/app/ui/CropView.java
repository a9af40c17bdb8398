package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-hand crop surface of the crop dialogs: shows the bitmap at its own size (the dialog
 * sizes the container to it) and records the finger's lasso in bitmap pixels. A new touch starts
 * a new lasso. The view is its own touch listener, so setOnTouchListener(null) stops the lasso and
 * lets the touches through to the container (the dialogs' zoom mode).
 */
public final class CropView extends View implements View.OnTouchListener {
    public final List<PointF> points = new ArrayList<>();
    private final Bitmap bitmap;
    private final Path path = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setPathEffect(new DashPathEffect(new float[]{12, 6}, 0));
        setOnTouchListener(this);
    }

    public void reset() {
        points.clear();
        path.reset();
        invalidate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = Math.max(0, Math.min(bitmap.getWidth(), event.getX()));
        float y = Math.max(0, Math.min(bitmap.getHeight(), event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                path.moveTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_UP:
                path.close();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, linePaint);
    }
}
