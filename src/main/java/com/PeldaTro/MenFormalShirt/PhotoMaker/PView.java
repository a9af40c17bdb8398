package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import editor.BrushDrawingView;
import filter.FilterSurfaceView;

/**
 * The editor's photo: the picture, the filter view (shown while a filter or adjustment is being
 * tried) and the brush layer over them, all fitted to the photo's shape in the middle of the
 * view, so a point on a layer maps onto the photo by scale alone.
 */
public class PView extends FrameLayout {
    public final ImageView imageView;
    public final FilterSurfaceView glSurfaceView;
    public final BrushDrawingView brushDrawingView;
    public Bitmap currentBitmap;
    // While locked, stickers on the photo do not react to touches.
    public boolean locked = true;
    public View handlingSticker;

    public PView(Context context) {
        this(context, null);
    }

    public PView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        glSurfaceView = new FilterSurfaceView(context);
        glSurfaceView.setScaleType(ImageView.ScaleType.FIT_XY);
        glSurfaceView.setVisibility(GONE);
        addView(glSurfaceView);
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView);
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        requestLayout();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** A copy of the photo with layer, one of the views over it, drawn on at the photo's size. */
    public Bitmap withLayer(View layer) {
        Bitmap out = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (layer.getWidth() > 0 && layer.getHeight() > 0) {
            Canvas canvas = new Canvas(out);
            canvas.scale(out.getWidth() / (float) layer.getWidth(), out.getHeight() / (float) layer.getHeight());
            layer.draw(canvas);
        }
        return out;
    }

    public FilterSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Makes sticker the one being edited; null ends editing of any sticker. */
    public void setHandlingSticker(View sticker) {
        handlingSticker = sticker;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int photoWidth = width;
        int photoHeight = height;
        if (currentBitmap != null && width > 0 && height > 0) {
            float scale = Math.min(width / (float) currentBitmap.getWidth(), height / (float) currentBitmap.getHeight());
            photoWidth = Math.round(currentBitmap.getWidth() * scale);
            photoHeight = Math.round(currentBitmap.getHeight() * scale);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(photoHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (getWidth() - child.getMeasuredWidth()) / 2;
            int y = (getHeight() - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
