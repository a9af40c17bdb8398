package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.ArrayList;

import app.ui.SplashTouchListener;

/**
 * The colour splash canvas: shows SplashLayout.resultBitmap (the grey copy) through drawMatrix and
 * paints overlayBitmap (the colour photo, a tinted copy or the grey copy) into it along the finger.
 * Mode 0 paints, modes 1 and 3 pan, mode 2 is a pinch that interrupted painting. A magnifier shows
 * the area under the finger in the top left corner.
 */
public class SplashView extends ImageView {
    public static float brushSize = 40.0f;
    public static float scaleFactor = 1.0f;

    public ScaleGestureDetector gestureDetector;
    public int pointerCount, lastPointerCount, mode;
    public PointF touchPoint = new PointF(), lastPoint = new PointF(), startPoint = new PointF();
    public float imageX, imageY, bottomLimit;
    public float[] matrixValues = new float[9];
    public Matrix drawMatrix = new Matrix();
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint clearPaint = new Paint();
    public Paint magnifierPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path circlePath = new Path(), drawPath = new Path(), touchPath = new Path();
    public ArrayList<PointF> points = new ArrayList<>();
    public Canvas drawCanvas, magnifierCanvas;
    public Bitmap magnifierBitmap;
    public RectF magnifierRect = new RectF(0, 0, 200, 200);
    public boolean isDrawing, bottomLeftReached;
    public Bitmap overlayBitmap;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3.0f);
        circlePaint.setColor(Color.WHITE);
        magnifierBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        magnifierCanvas = new Canvas(magnifierBitmap);
        gestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Two fingers stop a stroke and zoom instead; lifting one returns to painting.
                if (mode != 1 && mode != 3) {
                    mode = 2;
                    isDrawing = false;
                    drawPath.reset();
                    touchPath.reset();
                    circlePath.reset();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                scaleFactor *= factor;
                drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        setOnTouchListener(new SplashTouchListener(this));
    }

    /** Starts over on SplashLayout.resultBitmap, painting the untinted colour photo. */
    public void resetState() {
        drawCanvas = new Canvas(SplashLayout.resultBitmap);
        setImageBitmap(SplashLayout.resultBitmap);
        overlayBitmap = SplashLayout.sourceBitmap;
        mode = 0;
        isDrawing = false;
        drawPath.reset();
        touchPath.reset();
        circlePath.reset();
        refresh();
    }

    /** The stroke as the finger draws it follows the zoom. */
    public void applyScaleFactor() {
        brushPaint.setStrokeWidth(brushSize * scaleFactor);
        brushPaint.setMaskFilter(new BlurMaskFilter(15.0f * scaleFactor, BlurMaskFilter.Blur.NORMAL));
    }

    /** Fits the picture in the view, then zooms it by scaleFactor about the centre. */
    public void resetView() {
        Bitmap bitmap = SplashLayout.resultBitmap;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        drawMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        drawMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2.0f, getHeight() / 2.0f);
        bottomLimit = getHeight() - magnifierRect.height();
    }

    public void refreshView() {
        setImageMatrix(drawMatrix);
        invalidate();
    }

    /** Paints from overlayBitmap from now on. */
    public void refresh() {
        if (overlayBitmap != null) {
            brushPaint.setShader(new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    /** Keeps the values the touch listener maps the finger into the picture with. */
    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        matrix.getValues(matrixValues);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetView();
        refreshView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDrawing) return;
        canvas.drawPath(touchPath, brushPaint);
        canvas.drawPath(circlePath, circlePaint);
        canvas.drawBitmap(magnifierBitmap, null, magnifierRect, magnifierPaint);
        canvas.drawRect(magnifierRect, circlePaint);
    }
}
