package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import drawing.BrushChangeListener;

/**
 * The paint tool's layer over the photo. While brush drawing mode is on, a finger draws strokes
 * in the brush colour and size; the strokes stay on this layer until they are drawn onto the
 * photo (PView.withLayer).
 */
public class BrushDrawingView extends View {

    /** One finished or running stroke with the paint it was drawn with. */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public final ArrayList<Stroke> strokes = new ArrayList<>();
    public int brushColor = Color.BLACK;
    public float brushSize = 20.0f;
    // 1 when the paint tool opens, 2 after the colour tab is picked.
    public int drawMode = 1;
    public boolean brushDrawingMode;
    public BrushChangeListener brushViewChangeListener;
    private Path currentPath;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    public void setBrushViewChangeListener(BrushChangeListener listener) {
        brushViewChangeListener = listener;
    }

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingMode = enabled;
    }

    public void clearAll() {
        strokes.clear();
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(brushColor);
        paint.setStrokeWidth(brushSize);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A tap with no move still leaves a dot.
                currentPath.lineTo(x + 0.1f, y);
                strokes.add(new Stroke(currentPath, newPaint()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null && brushViewChangeListener != null) {
                    brushViewChangeListener.onStrokeAdded(strokes.get(strokes.size() - 1));
                }
                currentPath = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
