/*
 * Moves, scales and rotates the view it is attached to. onTouch passes every event to a
 * TransformGestureDetector and also tracks one active pointer itself. ACTION_DOWN records that
 * pointer's position and takes ColorsView1's current sticker and editable out of edit mode. Each
 * move translates the view by the finger's offset from the recorded position, and when the tracked
 * finger lifts, tracking passes to another finger. While the detector reports a gesture in
 * progress, the single-finger drag is skipped and GestureListener.onTransform applies pan, clamped
 * scale and wrapped rotation instead.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.ui.PointAngleMath;

public final class ColorsView1TouchListener implements View.OnTouchListener {
    public final TransformGestureDetector gestureDetector;
    /**
     * The value -1 means no pointer is tracked; findPointerIndex(-1) returns -1, so moves are
     * ignored until the next ACTION_DOWN.
     */
    public int activePointerId = -1;
    public float lastX;
    public float lastY;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean performClick = view.callOnClick();
        gestureDetector.onTouchEvent(view, event);
        int action = event.getAction();
        // getActionMasked() already keeps only the low action bits of getAction(), so and-ing it
        // with getAction() leaves it unchanged.
        int maskedAction = event.getActionMasked() & action;

        if (maskedAction == MotionEvent.ACTION_DOWN) {
            if (ColorsView1.currentSticker != null) {
                ColorsView1.currentSticker.setInEdit(false);
            }
            if (ColorsView1.currentEditable != null) {
                ColorsView1.currentEditable.setInEdit(false);
            }
            System.out.println("touch value" + event.getX());
            if (ColorsView1.currentSticker != null) {
                ColorsView1.currentSticker.setInEdit(false);
            }

            lastX = event.getX();
            lastY = event.getY();
            activePointerId = event.getPointerId(0);
        } else if (maskedAction == MotionEvent.ACTION_UP) {
            activePointerId = -1;
        } else if (maskedAction != MotionEvent.ACTION_MOVE) {
            if (maskedAction != MotionEvent.ACTION_CANCEL) {
                if (maskedAction != MotionEvent.ACTION_POINTER_UP) {
                    return true;
                }
                // For POINTER_UP, the lifted finger's index sits in the action's pointer-index
                // bits; for example, action 0x0106 gives index 1.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) != activePointerId) {
                    return true;
                }
                // The tracked finger was lifted, so tracking moves to index 1 if that finger was
                // index 0, otherwise to index 0. The new finger's position becomes the base, so
                // the view does not jump.
                int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                lastX = event.getX(newPointerIndex);
                lastY = event.getY(newPointerIndex);
                activePointerId = event.getPointerId(newPointerIndex);
            } else {
                activePointerId = -1;
            }
        } else {
            int pointerIndex = event.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return true;
            }
            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            // During a two-finger transform the drag is skipped, leaving all movement to
            // onTransform.
            if (gestureDetector.inProgress) {
                return true;
            }
            translateView(view, x - lastX, y - lastY);
        }
        return true;
    }

    public static void translateView(View view, float dx, float dy) {

        // mapVectors applies the view's scale and rotation but not its translation, so a local
        // offset becomes a parent offset; at scale 2, a dx of 10 moves the view 20 pixels.
        float[] delta = {dx, dy};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    public ColorsView1TouchListener() {
        gestureDetector = new TransformGestureDetector(new GestureListener());
    }

    public final class GestureListener extends TransformGestureDetector.TransformGestureListener {
        public float pivotX;
        public float pivotY;
        public final PointAngleMath lastVector = new PointAngleMath();

        public GestureListener() {

        }

        @Override
        public final void onBegin(TransformGestureDetector detector) {

            // These record the focus and vector at the gesture's start; onTransform measures focus
            // movement and rotation against them.
            pivotX = detector.focusX;
            pivotY = detector.focusY;
            lastVector.set(detector.currentVector);
        }

        @Override
        public final void onTransform(View view, TransformGestureDetector detector) {

            float scaleFactor = detector.getScaleFactor();
            float currentAngle = PointAngleMath.angleBetween(lastVector, detector.currentVector);
            float focusDx = detector.focusX - pivotX;
            float focusDy = detector.focusY - pivotY;
            // keep the view visually in place while moving its pivot to the gesture focus
            if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                // Local (0,0) is mapped before and after the pivot change to find how far the
                // change alone would move the view; subtracting that shift from the translation
                // cancels it.
                float[] before = {0.0f, 0.0f};
                view.getMatrix().mapPoints(before);
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                float[] after = {0.0f, 0.0f};
                view.getMatrix().mapPoints(after);
                float shiftX = after[0] - before[0];
                float shiftY = after[1] - before[1];
                view.setTranslationX(view.getTranslationX() - shiftX);
                view.setTranslationY(view.getTranslationY() - shiftY);
            }
            // Pans the view by the focus's offset from where the gesture began.
            ColorsView1TouchListener.translateView(view, focusDx, focusDy);
            // Scale is clamped to the range 0.3 to 5 and applied equally to both axes; scaleX 4
            // with a factor of 1.5 gives 6, which is stored as 5.
            float min = Math.max(0.3f, Math.min(5.0f, view.getScaleX() * scaleFactor));
            view.setScaleX(min);
            view.setScaleY(min);
            float rotation = view.getRotation();
            float a = rotation + currentAngle;
            // Keeps the rotation within -180 to 180; 170 plus 20 gives 190, which is stored as
            // -170.
            if (a > 180.0f) {
                a -= 360.0f;
            } else if (a < -180.0f) {
                a += 360.0f;
            }
            view.setRotation(a);
        }
    }
}
