package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitBlur;

import java.util.ArrayList;
import java.util.List;

/**
 * The sharp layer of the blur editor, drawn centred over the blurred copy. A finger stroke erases it
 * with a round brush (mode 0), paints the untouched photo back (mode 1) or, in mode 2, clears the
 * area around the touched point whose colour is close to it. Each finished stroke is one history
 * entry. Mode 4 draws the photo alone, for a capture.
 */
public class BlurPreviewView extends View {
    public String logTag = "BlurPreviewView";
    public Bitmap sourceBitmap;
    public int[] sourcePixels;
    public Bitmap drawingBitmap;
    public Bitmap baseBitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public List<int[]> history = new ArrayList<>();
    public List<Boolean> flipHistory = new ArrayList<>();
    public int historyIndex;

    private int mode;
    private int eraseSize = 30;
    private int eraseOffset;
    private int autoPortion = 5;
    private int circleSpace;
    private boolean touching;
    private float touchX, touchY;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlurPreviewView(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(context);
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        sourceBitmap = bitmap;
        sourcePixels = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(sourcePixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        drawingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        baseBitmap = drawingBitmap;
        history.add(sourcePixels.clone());
        flipHistory.add(false);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setColor(Color.RED);
    }

    /** Nothing is kept between strokes, so there is nothing to drop before the history moves. */
    public static void prepareHistoryChange() {
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setCircleSpace(int space) {
        circleSpace = space;
    }

    public void setEraseSize(int size) {
        eraseSize = size;
    }

    public void setEraseOffset(int offset) {
        eraseOffset = offset;
    }

    public void setEraseAutoPortion(int portion) {
        autoPortion = portion;
    }

    public Bitmap getResultBitmap() {
        return drawingBitmap;
    }

    private int left() {
        return (getWidth() - bitmapWidth) / 2;
    }

    private int top() {
        return (getHeight() - bitmapHeight) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY() - eraseOffset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == 2) {
                    clearSimilar((int) x - left(), (int) y - top());
                } else {
                    brush(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching && mode != 2) {
                    // Steps along the move so a fast stroke leaves no gaps.
                    float dx = x - touchX, dy = y - touchY;
                    int steps = (int) Math.ceil(Math.hypot(dx, dy) / Math.max(1, eraseSize / 4));
                    for (int i = 1; i <= steps; i++) {
                        brush(touchX + dx * i / steps, touchY + dy * i / steps);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    commitStroke();
                }
                break;
            default:
                break;
        }
        touchX = x;
        touchY = y;
        invalidate();
        return true;
    }

    /** Erases (mode 0) or restores (mode 1) a circle of the size bar's diameter around (x, y). */
    private void brush(float x, float y) {
        touchX = x;
        touchY = y;
        int r = Math.max(1, eraseSize / 2);
        int cx = (int) x - left(), cy = (int) y - top();
        int x0 = Math.max(0, cx - r), y0 = Math.max(0, cy - r);
        int x1 = Math.min(bitmapWidth, cx + r + 1), y1 = Math.min(bitmapHeight, cy + r + 1);
        if (x0 >= x1 || y0 >= y1) return;
        int w = x1 - x0, h = y1 - y0;
        int[] px = new int[w * h];
        drawingBitmap.getPixels(px, 0, w, x0, y0, w, h);
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int dx = x0 + i - cx, dy = y0 + j - cy;
                if (dx * dx + dy * dy <= r * r) {
                    px[j * w + i] = mode == 1 ? sourcePixels[(y0 + j) * bitmapWidth + x0 + i] : Color.TRANSPARENT;
                }
            }
        }
        drawingBitmap.setPixels(px, 0, w, x0, y0, w, h);
    }

    /**
     * Clears the pixels connected to (x, y) whose colour differs from the photo's colour there by at
     * most five levels per step of the auto portion bar.
     */
    private void clearSimilar(int x, int y) {
        if (x < 0 || y < 0 || x >= bitmapWidth || y >= bitmapHeight) return;
        int[] px = new int[bitmapWidth * bitmapHeight];
        drawingBitmap.getPixels(px, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        int seed = sourcePixels[y * bitmapWidth + x];
        int tolerance = autoPortion * 5;
        boolean[] seen = new boolean[px.length];
        int[] queue = new int[px.length];
        int head = 0, tail = 0;
        queue[tail++] = y * bitmapWidth + x;
        seen[y * bitmapWidth + x] = true;
        while (head < tail) {
            int p = queue[head++];
            px[p] = Color.TRANSPARENT;
            int px0 = p % bitmapWidth, py0 = p / bitmapWidth;
            int[] next = {px0 > 0 ? p - 1 : -1, px0 < bitmapWidth - 1 ? p + 1 : -1,
                    py0 > 0 ? p - bitmapWidth : -1, py0 < bitmapHeight - 1 ? p + bitmapWidth : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && close(sourcePixels[n], seed, tolerance)) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        drawingBitmap.setPixels(px, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
    }

    private static boolean close(int a, int b, int tolerance) {
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /** Drops the entries after the current one, records this stroke and lets the editor update undo/redo. */
    private void commitStroke() {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            flipHistory.remove(flipHistory.size() - 1);
        }
        int[] px = new int[bitmapWidth * bitmapHeight];
        drawingBitmap.getPixels(px, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        history.add(px);
        flipHistory.add(false);
        historyIndex++;
        if (getContext() instanceof SuitBlur) {
            ((SuitBlur) getContext()).updateUndoButton();
            ((SuitBlur) getContext()).updateRedoButton();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(drawingBitmap, left(), top(), null);
        if (mode == 4 || !touching) return;
        // The brush, and where the finger is when the brush sits above it.
        canvas.drawCircle(touchX, touchY, mode == 2 ? circleSpace / 2f : Math.max(1, eraseSize / 2), circlePaint);
        if (eraseOffset > 0) {
            canvas.drawLine(touchX, touchY, touchX, touchY + eraseOffset, circlePaint);
        }
    }
}
