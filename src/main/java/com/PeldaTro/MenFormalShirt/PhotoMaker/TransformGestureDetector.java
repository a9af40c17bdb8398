package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.ui.PointAngleMath;

/**
 * Two-finger scale and rotate for the touch listeners. It follows the first two pointers of the
 * events it is given, in the coordinates of the view the listener sits on. Scale factor and span
 * vector are measured against the gesture's start, so a listener that transforms that same view
 * gets, on each callback, the part of the gesture it has not applied yet.
 */
public final class TransformGestureDetector {
    /** A two-finger gesture is running. */
    public boolean inProgress;
    /** Midpoint of the two fingers. */
    public float focusX;
    public float focusY;
    /** From finger 0 to finger 1. */
    public final PointAngleMath currentVector = new PointAngleMath();
    private final TransformGestureListener listener;
    private float startSpan;
    private float currentSpan;

    public TransformGestureDetector(TransformGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    measure(event);
                    startSpan = currentSpan;
                    inProgress = true;
                    listener.onBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    measure(event);
                    listener.onTransform(view, this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return inProgress;
    }

    private void measure(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currentVector.set(x1 - x0, y1 - y0);
        currentSpan = currentVector.length();
    }

    /** Current span over the span at the start of the gesture. */
    public float getScaleFactor() {
        return startSpan > 0 ? currentSpan / startSpan : 1f;
    }

    /** Callbacks with no-op defaults. */
    public abstract static class TransformGestureListener {
        /** Two fingers are down; capture the pivot and the start vector here. */
        public void onBegin(TransformGestureDetector detector) {
        }

        public void onTransform(View view, TransformGestureDetector detector) {
        }
    }
}
