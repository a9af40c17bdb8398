/*
 * Lets the user drag and pinch-scale a view by touch. onTouch passes every event to a
 * TransformGestureDetector first, then follows one pointer for dragging. The drag applies only
 * while the detector reports no transform in progress, so a pinch does not also drag.
 * ScaleGestureListener gets the detector's callbacks; it moves the pivot to the gesture's start
 * focus and scales around it. Both paths move the view through translateView, which turns a
 * view-local delta into a parent-space one.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import app.ui.PointAngleMath;

public final class DragTouchListener implements View.OnTouchListener {

    /**
     * Id of the pointer that drives dragging, or -1 when no finger is tracked. It is kept as an id
     * rather than an index because indices shift as fingers are added or lifted.
     */
    public int pointerId = -1;
    /**
     * Local coordinates where the tracked finger grabbed the view. They are not updated on move:
     * translateView keeps the view under the finger, so x - lastX is only the drift since the last
     * applied move.
     */
    public float lastX, lastY;
    public final TransformGestureDetector gestureDetector;
    /**
     * Bounds for the uniform scale set in onTransform. Example: scaleX 6 with a factor of 1.5
     * gives 9, which is clamped to 8.
     */
    public final float maxScale = 8.0f;
    public final float minScale = .5f;

    public DragTouchListener() {
        gestureDetector = new TransformGestureDetector(new ScaleGestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(view, event);
        final int action = event.getAction();
        final int eventMasked = action & MotionEvent.ACTION_MASK;
        switch (eventMasked) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                pointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(pointerId);
                // findPointerIndex returns -1 when the tracked id is not in this event, including
                // after ACTION_UP has reset it to -1; the move is then ignored.
                if (pointerIndex == -1) {
                    break;
                }
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                if (!gestureDetector.inProgress) {
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    // Example: at scale 2, a finger that moves 10 screen pixels moves 5 local
                    // pixels, and translateView maps those 5 back to 10 in parent space.
                    translateView(view, dx, dy);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                pointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int liftedPointerId = event.getPointerId(pointerIndex);
                if (liftedPointerId == pointerId) {
                    // When the tracked finger lifts, another finger takes over: index 1 if the
                    // lifted one was index 0, otherwise index 0. Re-reading its position prevents
                    // a jump on the next move.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    pointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public final class ScaleGestureListener extends TransformGestureDetector.TransformGestureListener {

        /**
         * Copy of the detector's vector at gesture start. focusX and focusY hold the focus at that
         * moment and stay fixed until the next onBegin.
         */
        public final PointAngleMath lastMatrix = new PointAngleMath();
        public float focusX;
        public float focusY;

        @Override
        public void onBegin(TransformGestureDetector detector) {
            this.focusX = detector.focusX;
            this.focusY = detector.focusY;
            lastMatrix.set(detector.currentVector);
        }

        @Override
        public void onTransform(View view, TransformGestureDetector detector) {
            float scale = detector.getScaleFactor();
            final PointAngleMath rotation = detector.currentVector;
            PointAngleMath.angleBetween(lastMatrix, rotation);
            final float focusX = detector.focusX - this.focusX;
            final float focusY = detector.focusY - this.focusY;

            // move the pivot to the gesture start point without shifting the view on screen
            if (view.getPivotX() != this.focusX || view.getPivotY() != this.focusY) {
                float[] before = new float[]{0f, 0f};
                Matrix m = view.getMatrix();
                m.mapPoints(before);
                view.setPivotX(this.focusX);
                view.setPivotY(this.focusY);
                float[] after = new float[]{0f, 0f};
                m = view.getMatrix();
                m.mapPoints(after);
                // The difference is how far the pivot change alone moved the view's local origin
                // on screen. Subtracting it from the translation cancels that jump.
                float offsetX = after[0] - before[0];
                float offsetY = after[1] - before[1];
                view.setTranslationX(view.getTranslationX() - offsetX);
                view.setTranslationY(view.getTranslationY() - offsetY);
            }
            // Moves the view by how far the focus has drifted from where the gesture began.
            translateView(view, focusX, focusY);
            // The new scale multiplies the current one and is clamped to [minScale, maxScale]. It
            // is set on both axes, so the view keeps its aspect ratio.
            float s = view.getScaleX() * scale;
            s = Math.min(maxScale, s);
            s = Math.max(minScale, s);
            view.setScaleX(s);
            view.setScaleY(s);

        }
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation. That turns a local
     * delta into the parent-space delta the translation properties expect.
     */
    public static void translateView(View view, float dx, float dy) {
        float[] delta = new float[]{dx, dy};
        Matrix m = view.getMatrix();
        m.mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }
}
