/*
 * Lets the user drag, pinch-scale and twist-rotate a view, and on first touch switches the shared
 * landView panel to its photo controls. onTouch feeds every event to a TransformGestureDetector
 * first and moves the view with one finger only while no transform is in progress.
 * LandTransformListener, passed to the detector in the constructor, handles scale, rotation and
 * focus movement. The fields lastX, lastY and activePointerId carry the drag between events.
 * translateView converts view-local offsets for both paths.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.crop.EditableSticker;
import app.crop.StickerView;
import app.ui.PointAngleMath;
import app.ui.SharedState;

public final class LandTouchListener implements View.OnTouchListener {
    /**
     * Down point in view-local coordinates, kept while moving and reset on ACTION_DOWN or when the
     * tracked finger lifts.
     */
    public float lastX;
    public float lastY;
    /**
     * -1 means no tracked finger; ACTION_MOVE then finds no index and does nothing.
     */
    public int activePointerId = -1;
    public final TransformGestureDetector detector;

    @Override
    public boolean onTouch( View v,  MotionEvent event) {
        // Running the detector first keeps inProgress current for the ACTION_MOVE check.
        this.detector.onTouchEvent(v, event);
        int action = event.getAction();
        int maskedAction = action & event.getActionMasked();
        float newX;
        float newY;
        int pointerIndex;
        int newPointerIndex;
        if(maskedAction == MotionEvent.ACTION_POINTER_UP) {
            // a pointer went up: keep tracking with the other one
            newPointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // Holds the id of the lifting finger, which is checked against the tracked id.
            pointerIndex = event.getPointerId(newPointerIndex);
            if(pointerIndex == this.activePointerId) {
                // The other finger's index is 1 when index 0 lifts and 0 otherwise; its position
                // becomes the new origin so the drag carries on without a jump.
                newX = event.getX(newPointerIndex == 0?1:0);
                newY = event.getY(newPointerIndex == 0?1:0);
                this.lastX = newX;
                this.lastY = newY;
                this.activePointerId = event.getPointerId(newPointerIndex == 0?1:0);
            }
        } else if(maskedAction == MotionEvent.ACTION_CANCEL) {
            this.activePointerId = -1;
        }

        switch(maskedAction) {
            case MotionEvent.ACTION_DOWN:
               
                // Both stickers leave edit mode, so touching the photo deselects them.
                StickerView  crop = landView .currentSticker;
                if( crop != null) {
                    crop.setInEdit(false);
                }

                EditableSticker textSticker = landView.currentTextSticker;
                if(textSticker != null) {
                    textSticker.setInEdit(false);
                }

                // The photo scroll is shown while the opacity and sticker scrolls are hidden. The
                // lock icon shows closed when SharedState.minStickers is 1 and open for any other
                // value.
                landView.opacityScroll.setVisibility(View.GONE);
                landView.photoScroll.setVisibility(View.VISIBLE);
                landView.stickerScroll.setVisibility(View.GONE);
                landView.opacityNameText.setText("Foto Opacity");
                landView.lockNameText.setText("Photo");
                if(SharedState.minStickers == 1) {
                    landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                } else {
                    landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                }

                System.out.println("touch value" + event.getX());
                // Only pointer 0 exists on ACTION_DOWN, so it starts the drag.
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                // After the finger lifts, ACTION_MOVE is ignored until the next ACTION_DOWN.
                this.activePointerId = -1;
                break;
            // Coordinates are relative to the view, which moves with the finger,
            // so the offset from the down point is the drag still to apply. That is why lastX and
            // lastY stay fixed here.
            case MotionEvent.ACTION_MOVE:
                pointerIndex = event.findPointerIndex(this.activePointerId);
                if(pointerIndex != -1) {
                    newX = event.getX(pointerIndex);
                    newY = event.getY(pointerIndex);
                    // The one-finger drag pauses while the two-finger transform runs, so the view
                    // is not translated twice.
                    if(!this.detector.inProgress) {
                        // Example: down at (40, 40) and finger at (55, 30) give (15, -10) in
                        // view-local units.
                        float x = newX - this.lastX;
                        float y = newY - this.lastY;
                        translateView(v, x, y);
                    }
                }
        }

        return true;
    }

    public LandTouchListener() {
        this.detector = new TransformGestureDetector(new LandTouchListener.LandTransformListener());
    }

    public final class LandTransformListener extends TransformGestureDetector.TransformGestureListener {
        public float pivotX;
        public float pivotY;
        /**
         * Finger vector recorded in onBegin; each onTransform measures its angle from this.
         */
        public final PointAngleMath lastVector = new PointAngleMath();

        @Override
        public void onTransform( View view,  TransformGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float angle = PointAngleMath.angleBetween(this.lastVector, detector.currentVector);

            // Offset of the focus from the starting pivot, applied through translateView like a
            // drag.
            float deltaX = detector.focusX - this.pivotX;
            float deltaY = detector.focusY - this.pivotY;

            // (0, 0) is mapped before and after the pivot change, and the shift is subtracted from
            // the translation so the view stays where it was on screen.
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

            // Scale is kept between 0.3 and 4. Example: 0.5 × 0.5 = 0.25 becomes 0.3.
            float newScale = Math.max(0.3F, Math.min(4.0F, view.getScaleX() * scaleFactor));
            view.setScaleX(newScale);
            view.setScaleY(newScale);


            // Wraps into -180 to 180: -175 + -10 = -185 becomes 175.
            float newRotationz = view.getRotation() + angle;
            if (newRotationz > 180.0F) {
                newRotationz -= 360.0F;
            } else if (newRotationz < -180.0F) {
                newRotationz += 360.0F;
            }

            view.setRotation(newRotationz);
        }

        @Override
        public void onBegin(TransformGestureDetector detector) {
            // The focus at gesture start becomes the pivot used by onTransform.
            this.pivotX = detector.focusX;
            this.pivotY = detector.focusY;
            this.lastVector.set(detector.currentVector);
        }
    }

    /**
     * mapVectors applies scale and rotation without translation, turning a local offset into a
     * parent delta. Example: at scale 2 with no rotation, (5, 0) becomes (10, 0).
     */
    public static void translateView(View v, float x, float y) {
        float[] delta = {x, y};
        v.getMatrix().mapVectors(delta);
        v.setTranslationX(v.getTranslationX() + delta[0]);
        v.setTranslationY(v.getTranslationY() + delta[1]);
    }
}
