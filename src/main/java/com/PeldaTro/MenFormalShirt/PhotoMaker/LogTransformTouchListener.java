/*
 * Lets a view be dragged with one finger and panned, scaled and rotated with several, printing the
 * x of each first touch to standard output. Every event passes first to a TransformGestureDetector
 * whose inner listener applies the multi-finger transform. The switch then keeps one tracked
 * pointer id, with its reference point in prevX and prevY. A drag translates the view only while
 * no detector gesture is in progress. Scale is clamped to 0.3–4 and rotation is wrapped into -180
 * to 180.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.ui.PointAngleMath;

public final class LogTransformTouchListener implements View.OnTouchListener {

    public final TransformGestureDetector detector;

    public LogTransformTouchListener() {
        detector = new TransformGestureDetector(new ScalePivotTransformListener());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(view, event);

        final float x, y;
        final int index;

        final int action = event.getAction();
        // Equals the masked action because its bits sit inside the raw value: raw 0x0105 (pointer
        // 1 going down) gives masked 5, and 5 & 0x0105 = 5, which reaches default.
        switch (event.getActionMasked() & action) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("touch value" + event.getX());
                x = event.getX();
                y = event.getY();
                index = 0;
                break;

            case MotionEvent.ACTION_UP:
                // With the id cleared, no later move can match a finger until the next down.
                pointerId = INVALID_POINTER_ID;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pointerId = INVALID_POINTER_ID;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // For pointer index 2 lifting, (0x0206 & 0xff00) >> 8 = 2.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                // A finger that is not being tracked lifts without changing the drag state.
                if (pointerId != this.pointerId) return true;

                // The drag passes to index 1 if index 0 lifted, and to index 0 otherwise.
                int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                x = event.getX(newPointerIndex);
                y = event.getY(newPointerIndex);
                index = newPointerIndex;
                break;

            case MotionEvent.ACTION_MOVE:
                // Returns -1 when the tracked id is not in this event. The reference point stays
                // at the down position because the coordinates are view-local and the view moves
                // with the finger.
                int mPointerIndex = event.findPointerIndex(this.pointerId);
                if(mPointerIndex != -1){
                    float currX = event.getX(mPointerIndex);
                    float currY = event.getY(mPointerIndex);
                    if (!detector.inProgress) {
                        translateView(view, currX - prevX, currY - prevY);
                    }
                }
            // Move falls through here, leaving prevX, prevY and the tracked id unchanged.
            default:
                return true;
        }

        prevX = x;
        prevY = y;
        this.pointerId = event.getPointerId(index);
        return true;
    }

    public int pointerId = LogTransformTouchListener.INVALID_POINTER_ID;
    private final static int INVALID_POINTER_ID = -1;
    public float prevX, prevY;

    /**
     * Converts a local-space delta into parent space with the view's scale and rotation, but not
     * its translation: at scale 0.5, (10, 0) becomes (5, 0).
     */
    public static void translateView(final View v, float deltaX, float deltaY) {
        final float[] matrixValues = new float[] { deltaX, deltaY };
        v.getMatrix().mapVectors(matrixValues);
        v.setTranslationX(v.getTranslationX() + matrixValues[0]);
        v.setTranslationY(v.getTranslationY() + matrixValues[1]);
    }

    /**
     * Gesture callbacks whose start focus and start vector, captured in onBegin, are the baseline
     * for every onTransform.
     */
    public final class ScalePivotTransformListener extends TransformGestureDetector.TransformGestureListener {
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

            // Moving the pivot shifts where a transformed view lands, so the origin is mapped
            // before and after the change and the translation is corrected by the difference. At
            // scale 0.5, moving pivotY from 0 to 20 moves the origin from 0 to 10, so translation
            // Y drops by 10.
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
            // Clamped to 0.3–4: 0.4 times a factor of 0.5 gives 0.2, which is stored as 0.3.
            float mScaleFactor = Math.max(0.3f, Math.min(4f, view.getScaleX() * scale));
            view.setScaleX(mScaleFactor);
            view.setScaleY(mScaleFactor);
            float currentAngle = view.getRotation();

            // Going between -180 and 180
            float newAngle = currentAngle + angle;
            // Only one wrap is applied: -170 minus 30 gives -200, which is stored as 160.
            if (newAngle > 180.0f) {
                newAngle = newAngle - 360.0f;
            } else if (newAngle < -180.0f) {
                newAngle = newAngle + 360.0f;
            }

            view.setRotation(newAngle);
        }
    }
}
