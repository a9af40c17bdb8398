/*
 * Pans, scales and rotates a view from multi-finger gestures and drags it with one finger. Each
 * event is handed to a TransformGestureDetector first, whose inner listener performs the pinch and
 * rotate work. The switch then follows a single pointer id, with its reference point in prevX and
 * prevY. A one-finger drag applies only while the detector has no gesture in progress. Scale is
 * clamped to 0.2–4 and rotation is kept within -180 to 180.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.ui.PointAngleMath;

public final class TransformTouchListener implements View.OnTouchListener {

    public final TransformGestureDetector detector;

    public TransformTouchListener() {
        detector = new TransformGestureDetector(new PivotTransformListener());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(view, event);

        final float x, y;
        final int index;

        final int action = event.getAction();
        // ANDing with the raw action leaves the masked code, since its bits lie within the raw
        // value: raw 0x0206 gives masked 6, and 6 & 0x0206 = 6.
        switch (event.getActionMasked() & action) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                index = 0;
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the id stops any later move from matching a stale pointer.
                pointerId = INVALID_POINTER_ID;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pointerId = INVALID_POINTER_ID;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The action's index bits give the lifted pointer: (0x0106 & 0xff00) >> 8 = 1.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                // Only the tracked finger's lift hands the drag to another pointer.
                if (pointerId != this.pointerId) return true;

                // The drag goes to index 1 when index 0 lifted, and to index 0 otherwise.
                int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                x = event.getX(newPointerIndex);
                y = event.getY(newPointerIndex);
                index = newPointerIndex;
                break;

            case MotionEvent.ACTION_MOVE:
                // Returns -1 when the tracked id is missing from the event. The view-local
                // coordinates let the down point serve as the reference while the view follows the
                // finger.
                int mPointerIndex = event.findPointerIndex(this.pointerId);
                if(mPointerIndex != -1){
                    float currX = event.getX(mPointerIndex);
                    float currY = event.getY(mPointerIndex);
                    if (!detector.inProgress) {
                        translateView(view, currX - prevX, currY - prevY);
                    }
                }
            // Move falls through here without touching prevX, prevY or the tracked id.
            default:
                return true;
        }

        prevX = x;
        prevY = y;
        this.pointerId = event.getPointerId(index);
        return true;
    }

    public int pointerId = TransformTouchListener.INVALID_POINTER_ID;
    private final static int INVALID_POINTER_ID = -1;
    public float prevX, prevY;

    /**
     * mapVectors uses the view's scale and rotation but not its translation: rotated 90 degrees, a
     * delta of (5, 0) becomes roughly (0, 5).
     */
    public static void translateView(final View v, float deltaX, float deltaY) {
        final float[] matrixValues = new float[] { deltaX, deltaY };
        v.getMatrix().mapVectors(matrixValues);
        v.setTranslationX(v.getTranslationX() + matrixValues[0]);
        v.setTranslationY(v.getTranslationY() + matrixValues[1]);
    }

    /**
     * Gesture callbacks that record the start focus and the two-finger vector in onBegin and apply
     * pan, scale and rotation relative to them in onTransform.
     */
    public final class PivotTransformListener extends TransformGestureDetector.TransformGestureListener {
        public final PointAngleMath rotationTracker = new PointAngleMath();
        public float startPivotX, startPivotY;

        @Override
        public final void onBegin(TransformGestureDetector detector) {
            startPivotX = detector.focusX;
            startPivotY = detector.focusY;
            rotationTracker.set(detector.currentVector);
        }

        @Override
        public final void onTransform(View view, TransformGestureDetector detector) {
            final float scale = detector.getScaleFactor();
            final float angle = PointAngleMath.angleBetween(rotationTracker, detector.currentVector);
            final float deltaFocusX = detector.focusX - startPivotX;
            final float deltaFocusY = detector.focusY - startPivotY;

            // A new pivot shifts where a scaled or rotated view appears. The origin is mapped
            // before and after the change, and the translation absorbs the difference. At scale 3,
            // moving pivotX from 0 to 5 moves the origin from 0 to -10, so translation X rises by
            // 10.
            if (view.getPivotX() != startPivotX || view.getPivotY() != startPivotY) {

                final float[] point = new float[]{0f, 0f};
                view.getMatrix().mapPoints(point);
                view.setPivotX(startPivotX);
                view.setPivotY(startPivotY);
                final float[] pointAfter = new float[]{0f, 0f};
                view.getMatrix().mapPoints(pointAfter);
                final float deltaPivotX = pointAfter[0] - point[0];
                final float deltaPivotY = pointAfter[1] - point[1];

                // compensate for the position change due to the pivot change
                view.setTranslationX(view.getTranslationX() - deltaPivotX);
                view.setTranslationY(view.getTranslationY() - deltaPivotY);
            }

            translateView(view, deltaFocusX, deltaFocusY);
            // Clamped to 0.2–4: 0.25 times a factor of 0.5 gives 0.125, which is stored as 0.2.
            float mScaleFactor = Math.max(0.2f, Math.min(4f, view.getScaleX() * scale));
            view.setScaleX(mScaleFactor);
            view.setScaleY(mScaleFactor);
            float currentAngle = view.getRotation();

            // Going between -180 and 180
            float newAngle = currentAngle + angle;
            // A single wrap is applied: 175 plus 15 gives 190, which is stored as -170.
            if (newAngle > 180.0f) {
                newAngle = newAngle - 360.0f;
            } else if (newAngle < -180.0f) {
                newAngle = newAngle + 360.0f;
            }

            view.setRotation(newAngle);
        }
    }
}
