/*
 * Moves, scales and rotates a touched sticker view. onTouch feeds every event to a
 * TransformGestureDetector, whose ScaleRotateGestureListener scales and rotates around the gesture
 * focus, and it drags the view with one tracked pointer only while no transform is in progress. A
 * touch-down also takes edit mode off the stickers selected in landframes.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.MotionEvent;
import android.view.View;

import app.crop.StickerView;
import app.ui.PointAngleMath;

public final class StickerTouchListener implements View.OnTouchListener {
   public float lastX;
   public float lastY;
   public int activePointerId = -1;
   public final TransformGestureDetector transformDetector = new TransformGestureDetector(new ScaleRotateGestureListener());

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
         view.callOnClick();
      TransformGestureDetector transformDetector = this.transformDetector;
      // The detector handles each event before the switch, so a transform it has started is
      // already seen in inProgress when ACTION_MOVE decides whether to drag.
      transformDetector.onTouchEvent(view, event);
      int action = event.getAction();
      switch (action & event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            if (landframes.selectedBitmapView != null)
               landframes.selectedBitmapView.setInEdit(false);
            if (landframes.selectedResourceView != null)
               landframes.selectedResourceView.setInEdit(false);
               System.out.println("touch value" + event.getX());
            StickerTouchListener touchListener = this;
            StickerView newViews = landframes.selectedBitmapView;
            if (newViews != null)
               newViews.setInEdit(false);
            touchListener.lastX = event.getX();
            lastY = event.getY();
            activePointerId = event.getPointerId(0);
            break;
         case MotionEvent.ACTION_UP:
            activePointerId = -1;
            break;
         case MotionEvent.ACTION_MOVE:
            int index = event.findPointerIndex(activePointerId);
            float x;
            float y;
            if (index != -1) {
               x = event.getX(index);
               y = event.getY(index);
               // Event coordinates are local to the view, so once the view has moved the finger
               // sits near the same local point again; the difference from the down position is
               // therefore the step since the last event, and lastX and lastY are not updated
               // here.
               if (!transformDetector.inProgress)
                  translateView(view, x - lastX, y - lastY);
            }
            break;
         case MotionEvent.ACTION_CANCEL:
            activePointerId = -1;
            break;

         case MotionEvent.ACTION_POINTER_UP:
            int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // When the tracked pointer lifts, tracking moves to another pointer: index 0 hands
            // over to index 1, any other index to index 0.
            if (event.getPointerId(pointerIndex) == activePointerId) {
               x = event.getX(pointerIndex == 0 ? 1 : 0);
               y = event.getY(pointerIndex == 0 ? 1 : 0);
               this.lastX = x;
               lastY = y;
               activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
            }
      }
      return true;
   }

   /**
    * The delta is in the view's local coordinates; mapVectors passes it through the view's scale
    * and rotation but not its translation, and the result is added to the translation. Example: at
    * scale 2 a local step of (10, 0) moves the view 20 pixels.
    */
   public static void translateView(View v, float mx, float my) {
      float[] e = new float[]{mx, my};
      v.getMatrix().mapVectors(e);
      float trX = v.getTranslationX();
      float trY = v.getTranslationY();
      v.setTranslationX(trX + e[0]);
      v.setTranslationY(trY + e[1]);
   }

   public final class ScaleRotateGestureListener extends TransformGestureDetector.TransformGestureListener {
      public final PointAngleMath lastVector;
      public float pivotX;
      public float pivotY;

      @Override
      public final void onTransform(View v, TransformGestureDetector detector) {
         
         float scaleFactor = detector.getScaleFactor();
         PointAngleMath currentVector = detector.currentVector;
         float angle = PointAngleMath.angleBetween(lastVector, currentVector);
         float dx = detector.focusX - pivotX;
         float dy = detector.focusY - pivotY;
         // keep the view in place on screen while its pivot moves to the gesture focus
         if (v.getPivotX() != pivotX || v.getPivotY() != pivotY) {
            float[] before = new float[]{0.0F, 0.0F};
            // Mapping the local origin before and after the pivot change measures how far the view
            // would jump; taking that shift off the translation cancels it.
            v.getMatrix().mapPoints(before);
            v.setPivotX(pivotX);
            v.setPivotY(pivotY);
            float[] after = new float[]{0.0F, 0.0F};
            v.getMatrix().mapPoints(after);
            float dpx = after[0] - before[0];
            float dpy = after[1] - before[1];
            float tx = v.getTranslationX();
            float ty = v.getTranslationY();
            v.setTranslationX(tx - dpx);
            v.setTranslationY(ty - dpy);
         }

         translateView(v, dx, dy);
         float currentScale = v.getScaleX();
         // Scale is clamped to 0.3..5; for example a view at 4 with factor 1.5 gets 5, not 6.
         float scale = Math.max(0.3F, Math.min(5.0F, currentScale * scaleFactor));
         v.setScaleX(scale);
         v.setScaleY(scale);
         float currentRotation = v.getRotation();
         float newRotation = currentRotation + angle;
         // Rotation is kept in -180..180 degrees; for example 170 plus 20 becomes -170.
         if (newRotation > 180.0F) {
            newRotation -= 360.0F;
         } else if (newRotation < -180.0F) {
            newRotation += 360.0F;
         }

         v.setRotation(newRotation);
      }

      @Override
      public final void onBegin(TransformGestureDetector detector) {
         // The focus at gesture start becomes the pivot, and onTransform measures both the move
         // and the angle against these starting values.
         this.pivotX = detector.focusX;
         this.pivotY = detector.focusY;
         this.lastVector.set(detector.currentVector);
      }

      ScaleRotateGestureListener() {
         this.lastVector = new PointAngleMath();
      }
   }
}
