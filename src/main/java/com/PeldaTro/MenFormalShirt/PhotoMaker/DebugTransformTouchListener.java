/*
 * Moves, scales and rotates a view from touch input, writing intermediate values to Log.d. Each
 * event goes first to a TransformGestureDetector, whose inner listener handles multi-finger
 * gestures. The switch then tracks one pointer id and its reference position for single-finger
 * dragging. Dragging moves the view only while the detector reports no gesture in progress. The
 * inner listener anchors the pivot at the gesture's focus, clamps scale to 0.5–4 and keeps
 * rotation within -180 to 180.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.ui.PointAngleMath;

public final class DebugTransformTouchListener implements View.OnTouchListener {

    public final TransformGestureDetector detector;

    public DebugTransformTouchListener() {
        detector = new TransformGestureDetector(new DebugPivotTransformListener());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(view, event);

        final float x, y;
        final int index;

        final int action = event.getAction();
        // The masked code's bits are a subset of the raw action, so the AND yields the masked
        // code: pointer 1 lifting gives raw 0x0106, masked 6, and 6 & 0x0106 = 6.
        switch (event.getActionMasked() & action) {
            // The first finger becomes the tracked pointer at index 0, and performClick also runs
            // the view's click handling.
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                index = 0;
                view.performClick();
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the id means a later move finds no matching pointer until the next
                // down.
                pointerId = INVALID_POINTER_ID;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pointerId = INVALID_POINTER_ID;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the lifted pointer, taken from the action's index bits: raw 0x0106
                // gives index 1.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId != this.pointerId) return true;

                // Tracking moves only when the tracked finger lifts. It passes to index 1 if index
                // 0 lifted, and to index 0 otherwise.
                int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                x = event.getX(newPointerIndex);
                y = event.getY(newPointerIndex);
                index = newPointerIndex;
                break;

            case MotionEvent.ACTION_MOVE:
                // Gives -1 when the tracked id is absent, for example after it was cleared. prevX
                // and prevY stay at the down point because coordinates are local to the view,
                // which the drag moves along with the finger. The difference is therefore how far
                // the finger has slipped since the last move.
                int mPointerIndex = event.findPointerIndex(this.pointerId);
                if(mPointerIndex != -1){
                    float currX = event.getX(mPointerIndex);
                    float currY = event.getY(mPointerIndex);
                    Log.d("currY: " + currY, "currX: " + currX);
                    Log.d("mPrevX: " + prevX, "mPrevY: " + prevY);
                    if (!detector.inProgress) {
                        translateView(view, currX - prevX, currY - prevY);
                    }
                }
            // Move falls through to here, so it never updates prevX, prevY or the tracked id.
            default:
                return true;
        }

        prevX = x;
        prevY = y;
        this.pointerId = event.getPointerId(index);
        return true;
    }

    public int pointerId = DebugTransformTouchListener.INVALID_POINTER_ID;
    private final static int INVALID_POINTER_ID = -1;
    public float prevX, prevY;

    /**
     * mapVectors applies the view's matrix without its translation, turning a local delta into a
     * parent-space one: at scale 2 with no rotation, (3, 4) becomes (6, 8).
     */
    public static void translateView(final View v, float deltaX, float deltaY) {
        final float[] matrixValues = new float[] { deltaX, deltaY };
        Log.d("deltaVectorX: " + matrixValues[1], "deltaVector1: " + matrixValues[0]);
        v.getMatrix().mapVectors(matrixValues);
        Log.d("translaXX:: " + v.getTranslationX(), "deltaVector:: " + matrixValues[0]);
        Log.d("total translaXX:: " + (v.getTranslationX() + matrixValues[0]), "total translaXX:: " + (v.getTranslationX() + matrixValues[0]));
        v.setTranslationX(v.getTranslationX() + matrixValues[0]);
        v.setTranslationY(v.getTranslationY() + matrixValues[1]);
        Log.d("translaXX:: " + v.getTranslationX(), "translaYY:: " + v.getTranslationY());
        Log.d("translatotalXX:: " + v.getTranslationX() +  matrixValues[0], "translatoatalYY:: " + v.getTranslationY() +  matrixValues[1]);
    }

    /**
     * Gesture callbacks in which onBegin captures the focus point and the two-finger vector, and
     * onTransform measures each change against them.
     */
    public final class DebugPivotTransformListener extends TransformGestureDetector.TransformGestureListener {
        public final PointAngleMath rotationTracker = new PointAngleMath();
        public float startPivotX, startPivotY;

        @Override
        public final void onBegin(TransformGestureDetector detector) {
            startPivotX = detector.focusX;
            startPivotY = detector.focusY;
            Log.d("info.mPivotY: " + startPivotX, "info.mPivotY: " + startPivotY);
            rotationTracker.set(detector.currentVector);
        }

        @Override
        public final void onTransform(View view, TransformGestureDetector detector) {
            final float scale = detector.getScaleFactor();
            final float angle = PointAngleMath.angleBetween(rotationTracker, detector.currentVector);
            final float deltaFocusX = detector.focusX - startPivotX;
            final float deltaFocusY = detector.focusY - startPivotY;

            // Changing the pivot shifts where a scaled or rotated view lands. The origin is
            // therefore mapped before and after the change, and the difference is taken off the
            // translation. At scale 2, moving pivotX from 0 to 10 moves the origin from 0 to -10,
            // so translation X grows by 10.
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

            Log.d("info.deltaX: " + deltaFocusX, "info.deltaY: " + deltaFocusY);

            translateView(view, deltaFocusX, deltaFocusY);
            // Clamped to 0.5–4: a current scale of 3.5 times a factor of 1.5 gives 5.25, which is
            // stored as 4.
            float mScaleFactor = Math.max(0.5f, Math.min(4f, view.getScaleX() * scale));
            view.setScaleX(mScaleFactor);
            view.setScaleY(mScaleFactor);
            float currentAngle = view.getRotation();

            // Going between -180 and 180
            float newAngle = currentAngle + angle;
            // A single wrap is applied: 170 plus 20 gives 190, which is stored as -170.
            if (newAngle > 180.0f) {
                newAngle = newAngle - 360.0f;
            } else if (newAngle < -180.0f) {
                newAngle = newAngle + 360.0f;
            }

            view.setRotation(newAngle);
        }
    }
}
