/*
 * Wraps a drawable with a fixed alpha and label, and passes each sticker touch event on to an
 * optional second listener; when none is set, events are dropped.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.MotionEvent;

import app.crop.StickerView;
import app.sticker.touch.StickerTouchListener;

public final class TouchableStickerDrawable extends DrawableWrapper implements StickerTouchListener {
    public int alpha = 0;
    public final String label;
    public final float maxDegrees;
    public float previousAngle;
    public float startAngle;
    public StickerTouchListener touchListener;

    public TouchableStickerDrawable(Drawable drawable, int alpha, String label) {
        super(drawable);
        this.alpha = alpha;
        // The field keeps the value, and setAlpha applies it to the wrapper, which DrawableWrapper
        // passes on to the wrapped drawable.
        setAlpha(alpha);
        this.label = label;
        maxDegrees = 30.0f;
    }

    @Override
    public final void onTouchMove(StickerView view, MotionEvent motionEvent) {
        // The listener is read into a local once, so clearing the field between the check and the
        // call cannot cause a NullPointerException.
        StickerTouchListener listener = touchListener;
        if (listener != null) {
            listener.onTouchMove(view, motionEvent);
        }
    }

    @Override
    public final void onTouchDown(StickerView view, MotionEvent motionEvent) {
        StickerTouchListener listener = touchListener;
        if (listener != null) {
            listener.onTouchDown(view, motionEvent);
        }
    }

    @Override
    public final void onTouchUp(StickerView view, MotionEvent motionEvent) {
        StickerTouchListener listener = touchListener;
        if (listener != null) {
            listener.onTouchUp(view, motionEvent);
        }
    }
}
