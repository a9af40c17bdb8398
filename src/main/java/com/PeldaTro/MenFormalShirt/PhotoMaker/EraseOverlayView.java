package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The erasing view: a finger stroke erases (tool 7) or repairs (tool 2) a line as wide as the
 * brush, drawn offset pixels above the finger; a tap with the auto tool (4) erases the pixels
 * joined to it whose colour lies within the threshold. Every action is one entry of the stroke
 * lists, so undo and redo replay them over the original. The static helpers are the one stroke
 * engine of the three eraser screens.
 */
public class EraseOverlayView extends TouchImageView {

    /** The picture point the last auto erase started from. */
    public static Point activePoint;

    public Bitmap originalBitmap;
    public Bitmap editBitmap;
    public boolean isProcessing;
    public boolean editable;
    /** 0 while the screen is set up, 1 while editing. */
    public int MODE;
    public int tool = 7;
    public int offset;
    public int radius = 20;
    public int threshold = 30;
    public float cursorX = -1, cursorY = -1;
    public Path currentPath;
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Integer> toolModes = new ArrayList<>();
    public final ArrayList<Float> strokeWidths = new ArrayList<>();
    public final ArrayList<int[]> pixelLists = new ArrayList<>();
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public final ArrayList<Integer> redoModes = new ArrayList<>();
    public final ArrayList<Float> redoWidths = new ArrayList<>();
    public final ArrayList<int[]> redoPixelLists = new ArrayList<>();
    public UndoRedoListener undoRedoListener;
    public EraseActionListener actionListener;
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseOverlayView(Activity activity) {
        super(activity);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(Color.RED);
    }

    /** Keeps its own copies: the caller may recycle the bitmap it hands over. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, false);
        editBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(editBitmap);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setMODE(int mode) {
        MODE = mode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(EraseActionListener listener) {
        actionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MODE != 1 || !editable || editBitmap == null) return super.onTouchEvent(event);
        float[] p = toBitmap(event.getX(), event.getY() - offset);
        float width = 2 * radius / getScale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (actionListener != null) actionListener.onAction(true);
                if (tool != 4) {
                    currentPath = new Path();
                    currentPath.moveTo(p[0], p[1]);
                    currentPath.lineTo(p[0], p[1]);
                    drawStroke(editBitmap, originalBitmap, currentPath, tool, width);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(p[0], p[1]);
                    drawStroke(editBitmap, originalBitmap, currentPath, tool, width);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tool == 4) {
                    activePoint = new Point((int) p[0], (int) p[1]);
                    if (!isProcessing) {
                        isProcessing = true;
                        new ThresholdTask(activePoint).execute();
                    }
                } else if (currentPath != null) {
                    addStroke(currentPath, tool, width, null);
                    currentPath = null;
                }
                if (actionListener != null) actionListener.onAction(false);
                cursorX = -1;
                invalidate();
                return true;
        }
        cursorX = event.getX();
        cursorY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cursorX >= 0) canvas.drawCircle(cursorX, cursorY - offset, radius, cursorPaint);
    }

    /** Adds one action to the drawn lists; a new action ends what could be redone. */
    public void addStroke(Path path, int mode, float width, int[] pixels) {
        paths.add(path);
        toolModes.add(mode);
        strokeWidths.add(width);
        pixelLists.add(pixels);
        redoPaths.clear();
        redoModes.clear();
        redoWidths.clear();
        redoPixelLists.clear();
        changed();
    }

    public void undo() {
        int last = paths.size() - 1;
        if (last < 0) return;
        redoPaths.add(paths.remove(last));
        redoModes.add(toolModes.remove(last));
        redoWidths.add(strokeWidths.remove(last));
        redoPixelLists.add(pixelLists.remove(last));
        replay(editBitmap, originalBitmap, paths, toolModes, strokeWidths, pixelLists);
        changed();
    }

    public void redo() {
        int last = redoPaths.size() - 1;
        if (last < 0) return;
        paths.add(redoPaths.remove(last));
        toolModes.add(redoModes.remove(last));
        strokeWidths.add(redoWidths.remove(last));
        pixelLists.add(redoPixelLists.remove(last));
        replay(editBitmap, originalBitmap, paths, toolModes, strokeWidths, pixelLists);
        changed();
    }

    public void changed() {
        invalidate();
        if (undoRedoListener != null) undoRedoListener.onUndoRedo(paths.size(), redoPaths.size());
    }

    /**
     * Finds the pixels of an auto erase off the main thread, by the colours of the original so
     * that the threshold bar can widen the last one, then erases them as one action.
     */
    public class ThresholdTask extends AsyncTask<Void, Void, int[]> {
        public final Point point;

        public ThresholdTask(Point point) {
            this.point = point;
        }

        @Override
        protected int[] doInBackground(Void... voids) {
            return point == null ? null : findSimilar(originalBitmap, point.x, point.y, threshold);
        }

        @Override
        protected void onPostExecute(int[] pixels) {
            isProcessing = false;
            if (pixels == null || pixels.length == 0) return;
            clearPixels(editBitmap, pixels);
            addStroke(new Path(), 4, 0, pixels);
        }
    }

    /** Erase clears the line; repair paints the original back along it. */
    public static void drawStroke(Bitmap target, Bitmap original, Path path, int tool, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        if (tool == 2) {
            paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(target).drawPath(path, paint);
    }

    /**
     * The pixels (as y * width + x) joined to (x, y) whose red, green and blue each lie within
     * threshold of its colour; none when the point is outside or already clear.
     */
    public static int[] findSimilar(Bitmap bitmap, int x, int y, int threshold) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h) return new int[0];
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[y * w + x];
        if (Color.alpha(seed) == 0) return new int[0];
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        queue[tail++] = y * w + x;
        seen[y * w + x] = true;
        while (head < tail) {
            int i = queue[head++];
            int cx = i % w, cy = i / w;
            int[] next = {cx > 0 ? i - 1 : -1, cx < w - 1 ? i + 1 : -1, cy > 0 ? i - w : -1, cy < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n < 0 || seen[n]) continue;
                seen[n] = true;
                int c = px[n];
                if (Color.alpha(c) != 0 && Math.abs(Color.red(c) - Color.red(seed)) <= threshold
                        && Math.abs(Color.green(c) - Color.green(seed)) <= threshold
                        && Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold) {
                    queue[tail++] = n;
                }
            }
        }
        int[] result = new int[tail];
        System.arraycopy(queue, 0, result, 0, tail);
        return result;
    }

    public static void clearPixels(Bitmap target, int[] pixels) {
        int w = target.getWidth(), h = target.getHeight();
        int[] px = new int[w * h];
        target.getPixels(px, 0, w, 0, 0, w, h);
        for (int i : pixels) px[i] = Color.TRANSPARENT;
        target.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Rebuilds target from the original and the drawn lists. */
    public static void replay(Bitmap target, Bitmap original, List<Path> paths, List<Integer> modes,
                              List<Float> widths, List<int[]> pixelLists) {
        target.eraseColor(Color.TRANSPARENT);
        new Canvas(target).drawBitmap(original, 0, 0, null);
        for (int i = 0; i < paths.size(); i++) {
            if (modes.get(i) == 4) clearPixels(target, pixelLists.get(i));
            else drawStroke(target, original, paths.get(i), modes.get(i), widths.get(i));
        }
    }
}
