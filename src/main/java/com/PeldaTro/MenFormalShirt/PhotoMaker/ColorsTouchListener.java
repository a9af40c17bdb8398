/*
 * Lets the user drag, pinch-scale and twist-rotate a view, and on first touch switches the shared
 * ColorsView editing panel to its photo controls. onTouch passes every event to a
 * TransformGestureDetector, then handles one-finger drags itself, but only while the detector
 * reports no transform in progress. The ColorsTransformListener given to the detector in the
 * constructor handles two-finger scale, rotation and focus movement. lastX, lastY and
 * activePointerId carry the drag state from one event to the next. translateView is shared by both
 * paths and turns a view-local offset into a translation.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.crop.StickerView;
import app.crop.EditableSticker;
import app.ui.PointAngleMath;
import app.ui.SharedState;

public final class ColorsTouchListener implements View.OnTouchListener {
    /**
     * Down point in the view's own coordinates; it is set on ACTION_DOWN or when the tracked
     * finger lifts, and is not changed on move.
     */
    public float lastX;
    public float lastY;
    /**
     * Id of the finger that drives drags; -1 means none, so findPointerIndex returns -1 and
     * ACTION_MOVE does nothing.
     */
    public int activePointerId = -1;
    public final TransformGestureDetector detector;

    @Override
    public boolean onTouch( View v,  MotionEvent event) {
        // The detector sees the event before the drag logic, so its inProgress flag is current
        // when ACTION_MOVE reads it below.
        this.detector.onTouchEvent(v, event);
        int action = event.getAction();
        int maskedAction = action & event.getActionMasked();
        if(maskedAction == MotionEvent.ACTION_POINTER_UP) {
            // a pointer went up: keep tracking with the other one
            int newPointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // Holds the pointer id of the lifting finger, which is compared with the tracked id.
            int pointerIndex = event.getPointerId(newPointerIndex);
            if(pointerIndex == this.activePointerId) {
                // Picks the other finger's index: if index 0 lifts, index 1 takes over, otherwise
                // index 0; its position becomes the new drag origin so the view does not jump.
                float newX = event.getX(newPointerIndex == 0?1:0);
                float newY = event.getY(newPointerIndex == 0?1:0);
                this.lastX = newX;
                this.lastY = newY;
                this.activePointerId = event.getPointerId(newPointerIndex == 0?1:0);
            }
        } else if(maskedAction == MotionEvent.ACTION_CANCEL) {
            this.activePointerId = -1;
        }

        int pointerIndex;
        float newX;
        float newY;
        StickerView bitmapSticker;
        EditableSticker imageSticker;
        switch(maskedAction) {
            // The ColorsView fields are read statically, so they must be set
            // before the first touch.
            case MotionEvent.ACTION_DOWN:
                bitmapSticker = ColorsView.currentBitmapSticker;
                if(bitmapSticker != null) {
                    bitmapSticker.setInEdit(false);
                }

                imageSticker = ColorsView.currentImageSticker;
                if(imageSticker != null) {
                    imageSticker.setInEdit(false);
                }
                // The lock icon follows SharedState.minStickers: a value of 1 shows the closed
                // lock and any other value shows the open one.
                ColorsView.lockNameText.setText("Photo Lock");
                if(SharedState.minStickers == 1) {
                    ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                } else {
                    ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                }
                ColorsView.opacityNameText.setText("Foto Opacity");
                ColorsView.photoOpacityScroll.setVisibility(View.VISIBLE);
                ColorsView.stickerOpacityScroll.setVisibility(View.GONE);
                ColorsView.blurScroll.setVisibility(View.GONE);
                System.out.println("touch value" + event.getX());
                bitmapSticker = ColorsView.currentBitmapSticker;
                if(bitmapSticker != null) {
                    bitmapSticker.setInEdit(false);
                }

                // Pointer 0 is the only finger on ACTION_DOWN, so its position and id start the
                // drag.
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the id makes any later ACTION_MOVE without a new ACTION_DOWN a no-op.
                this.activePointerId = -1;
                break;
            // Coordinates are relative to the moving view, so the offset from
            // the fixed down point is the drag still to apply.
            case MotionEvent.ACTION_MOVE:
                pointerIndex = event.findPointerIndex(this.activePointerId);
                if(pointerIndex != -1) {
                    newX = event.getX(pointerIndex);
                    newY = event.getY(pointerIndex);
                    // Skipped while two fingers transform, so the view is not moved twice for the
                    // same event.
                    if(!this.detector.inProgress) {
                        // Example: down at (100, 50) and move at (110, 45) give a view-local
                        // offset of (10, -5), which translateView maps through the view's scale
                        // and rotation.
                        float x = newX - this.lastX;
                        float y = newY - this.lastY;
                        translateView(v, x, y);
                    }
                }
        }

        return true;
    }

    public final class ColorsTransformListener extends TransformGestureDetector.TransformGestureListener {
        public float pivotX;
        public float pivotY;
        /**
         * Finger vector saved in onBegin; onTransform measures the rotation angle against it.
         */
        public final PointAngleMath lastVector = new PointAngleMath();

        @Override
        public void onTransform( View view,  TransformGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float angle = PointAngleMath.angleBetween(this.lastVector, detector.currentVector);

            // Drift of the current focus from the pivot fixed in onBegin, as a view-local offset
            // like the one-finger drag.
            float deltaX = detector.focusX - this.pivotX;
            float deltaY = detector.focusY - this.pivotY;

            // (0, 0) is mapped through the matrix before and after the pivot changes, and the
            // difference is taken off the translation. Example: if the new pivot moves the mapped
            // origin by (3, -2), the translation is lowered by (3, -2).
            if (view.getPivotX() != this.pivotX || view.getPivotY() != this.pivotY) {
                // move the pivot without letting the view jump on screen
                float[] before = {0.0F, 0.0F};
                view.getMatrix().mapPoints(before);
                view.setPivotX(this.pivotX);
                view.setPivotY(this.pivotY);
                float[] after = {0.0F, 0.0F};
                view.getMatrix().mapPoints(after);
                float newX = after[0] - before[0];
                float newY = after[1] - before[1];
                view.setTranslationX(view.getTranslationX() - newX);
                view.setTranslationY(view.getTranslationY() - newY);
            }

            translateView(view, deltaX, deltaY);
            // Scale is kept between 0.1 and 4 and applied equally to X and Y from scaleX. Example:
            // 3.5 × 1.5 = 5.25 becomes 4.0, and 0.2 × 0.4 = 0.08 becomes 0.1.
            float newScale = Math.max(0.1F, Math.min(4.0F, view.getScaleX() * scaleFactor));
            view.setScaleX(newScale);
            view.setScaleY(newScale);

            // Keeps the rotation within -180 to 180: 170 + 20 = 190 becomes -170.
            float newRotationz = view.getRotation() + angle;
            if (newRotationz > 180.0F) {
                newRotationz -= 360.0F;
            } else if (newRotationz < -180.0F) {
                newRotationz += 360.0F;
            }

            view.setRotation(newRotationz);
        }

        @Override
        public void onBegin( TransformGestureDetector detector) {
            // The focus at gesture start becomes the pivot that onTransform compares against.
            this.pivotX = detector.focusX;
            this.pivotY = detector.focusY;
            this.lastVector.set(detector.currentVector);
        }
    }


    public ColorsTouchListener() {
        this.detector = new TransformGestureDetector(new ColorsTouchListener.ColorsTransformListener());
    }

    /**
     * mapVectors applies the matrix's scale and rotation but not its translation, so a local
     * offset becomes a delta in the parent. Example: at 90° rotation a local (10, 0) becomes (0,
     * 10), and at scale 2 it doubles.
     */
    public static void translateView(View v, float x, float y) {
        float[] delta = {x, y};
        v.getMatrix().mapVectors(delta);
        v.setTranslationX(v.getTranslationX() + delta[0]);
        v.setTranslationY(v.getTranslationY() + delta[1]);
    }
}
