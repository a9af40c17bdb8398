/*
 * Turns touches on a SplashView into brush strokes or panning. Every event first maps the screen
 * point to image coordinates using the view's matrixValues. Down starts a stroke. Move extends
 * three paths (drawPath in image space, touchPath in screen space, and a circle cursor) and
 * redraws a magnified crop around the finger. Up paints drawPath onto drawCanvas and appends the
 * stroke's points to SplashLayout.history. Modes 1 and 3 never draw, so a one-finger Move pans
 * instead. All state lives on the SplashView, and the matrix is reapplied and the view invalidated
 * after each event.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashView;

import java.util.ArrayList;

public final class SplashTouchListener implements View.OnTouchListener {
    public final SplashView view;

    public SplashTouchListener(SplashView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SplashView imageView = view;


        // The gesture detector sees every event before any field is updated.
        imageView.gestureDetector.onTouchEvent(event);
        // Move compares this count with lastPointerCount from the previous event.
        imageView.pointerCount = event.getPointerCount();
        imageView.touchPoint = new PointF(event.getX(), event.getY());
        // Entries 2 and 5 are the X and Y translation and entries 0 and 4 the X and Y scale, so
        // this undoes a scale-plus-translate matrix. For example, scale 2, translate 100 and touch
        // x 300 give image x 100.
        imageView.imageX = (imageView.touchPoint.x - imageView.matrixValues[2]) / imageView.matrixValues[0];
        imageView.imageY = (imageView.touchPoint.y - imageView.matrixValues[5]) / imageView.matrixValues[4];

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The live stroke is drawn on screen, so its width and blur are multiplied by
                // scaleFactor, and the shader follows drawMatrix. For example, brushSize 40 at
                // scaleFactor 2 gives an 80 px stroke. The brush paint must already have a shader.
                float strokeWidth = imageView.brushSize * SplashView.scaleFactor;
                imageView.brushPaint.setStrokeWidth(strokeWidth);
                imageView.brushPaint.setMaskFilter(new BlurMaskFilter(15.0f * SplashView.scaleFactor, BlurMaskFilter.Blur.NORMAL));
                imageView.brushPaint.getShader().setLocalMatrix(imageView.drawMatrix);

                // Set up original value of the point
                imageView.lastPoint.set(imageView.touchPoint);
                // startPoint stays fixed for the tap test on Up, while lastPoint moves with each
                // pan step.
                imageView.startPoint.set(imageView.lastPoint);

                if (!(imageView.mode == 1 || imageView.mode == 3)) {
                    imageView.isDrawing = true;
                }

                // The cursor circle has a diameter of one scaled brush width, centred on the
                // finger.
                imageView.circlePath.reset();

                imageView.circlePath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                imageView.circlePath.addCircle(imageView.touchPoint.x, imageView.touchPoint.y, ((imageView.brushSize * SplashView.scaleFactor) / 2.0f), Path.Direction.CW);
                // Every press starts a new point list, which Up later stores in history.
                imageView.points = new ArrayList();
                imageView.points.add(new PointF(imageView.imageX, imageView.imageY));

                // The same gesture is followed in two spaces: image coordinates to paint the
                // bitmap and screen coordinates for on-screen feedback.
                imageView.drawPath.moveTo(imageView.imageX, imageView.imageY);
                imageView.touchPath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                break;
            case MotionEvent.ACTION_UP:
                if (imageView.mode == 1) {
                    // SplashView.setImageMatrix below refreshes matrixValues after every event as
                    // well, so the conversion always follows the pan.
                    imageView.drawMatrix.getValues(imageView.matrixValues);
                }

                // A press that moves less than 3 px on both axes counts as a tap. For example, a
                // drift of 2 px by 1 px calls performClick.
                int l = (int) Math.abs(imageView.touchPoint.y - imageView.startPoint.y);
                if (((int) Math.abs(imageView.touchPoint.x - imageView.startPoint.x)) < 3 && l < 3) {
                    imageView.performClick();
                }

                if (imageView.isDrawing) {
                    // drawPath is in image coordinates and is painted directly onto drawCanvas, so
                    // the width, blur and shader revert to unscaled values and an identity matrix.
                    imageView.brushPaint.setStrokeWidth(imageView.brushSize);
                    imageView.brushPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                    imageView.brushPaint.getShader().setLocalMatrix(new Matrix());
                    imageView.drawCanvas.drawPath(imageView.drawPath, imageView.brushPaint);
                }

                // Every Up adds an entry, even in modes 1 and 3, where the list holds only the
                // point from Down.
                SplashLayout.history.add(new SplashStroke(imageView.points));
                imageView.circlePath.reset();
                imageView.drawPath.reset();
                imageView.touchPath.reset();
                imageView.isDrawing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (imageView.mode != 1 && imageView.mode != 3 && imageView.isDrawing) {
                    imageView.circlePath.reset();
                    imageView.circlePath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                    imageView.circlePath.addCircle(imageView.touchPoint.x, imageView.touchPoint.y, ((imageView.brushSize * SplashView.scaleFactor) / 2.0f), Path.Direction.CW);
                    imageView.points.add(new PointF(imageView.imageX, imageView.imageY));
                    imageView.drawPath.lineTo(imageView.imageX, imageView.imageY);
                    imageView.touchPath.lineTo(imageView.touchPoint.x, imageView.touchPoint.y);
                    // getDrawingCache can return null, and createBitmap then throws the
                    // NullPointerException caught below. The magnifier is then left unchanged for
                    // that move.
                    imageView.buildDrawingCache();

                    try {
                        Bitmap cache = Bitmap.createBitmap(imageView.getDrawingCache());

                        // The crop is a 200 by 200 px square centred on the finger, stretched into
                        // magnifierRect.
                        int shapeLeft = (int) imageView.touchPoint.x - 100;
                        int shapeTop = (int) imageView.touchPoint.y - 100;
                        int shapeRight = (int) imageView.touchPoint.x + 100;
                        int shapeBottom = (int) imageView.touchPoint.y + 100;

                        Rect shape = new Rect(shapeLeft, shapeTop, shapeRight, shapeBottom);
                        // Clearing magnifierRect first stops the previous frame from showing
                        // through.
                        imageView.magnifierCanvas.drawRect(imageView.magnifierRect, imageView.clearPaint);
                        imageView.magnifierCanvas.drawBitmap(cache, shape, imageView.magnifierRect, imageView.magnifierPaint);
                        imageView.destroyDrawingCache();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // The flag becomes true only when x is 0 or less, y is at or below
                    // bottomLimit, and the flag was false. Any other Move sets it false, so
                    // staying in that corner flips it on each Move.
                    if (!(imageView.touchPoint.x > 0.0f) && !(imageView.touchPoint.y > 0.0f) && imageView.bottomLeftReached
                            || !(imageView.touchPoint.x <= 0.0f)
                            || !(imageView.touchPoint.y >= imageView.bottomLimit)
                            || imageView.bottomLeftReached) {
                        imageView.bottomLeftReached = false;
                    } else {
                        imageView.bottomLeftReached = true;
                    }
                } else {
                    // Pan the image with a single finger while not drawing
                    if (imageView.lastPointerCount == 1 && imageView.pointerCount == 1) {
                        imageView.drawMatrix.postTranslate(imageView.touchPoint.x - imageView.lastPoint.x, imageView.touchPoint.y - imageView.lastPoint.y);
                    }
                    imageView.lastPoint.set(imageView.touchPoint.x, imageView.touchPoint.y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger returns mode 2 to mode 0. Other modes are left as they
                // are.
                if (imageView.mode == 2) {
                    imageView.mode = 0;
                }
                break;
            default:
                break;
        }
        // Saved after handling so the next Move can tell whether the pointer count changed.
        imageView.lastPointerCount = imageView.pointerCount;
        imageView.setImageMatrix(imageView.drawMatrix);
        imageView.invalidate();
        // Returning true consumes the event, which keeps the following events of the gesture
        // coming to this listener.
        return true;
    }
}
