package app.sticker.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;

import app.crop.StickerView;
import sticker.CanvasElement;

/**
 * Scales and rotates the current sticker around view.midPoint. Each move starts again from
 * downMatrix, so changes do not compound.
 */
public final class ScaleRotateTouchListener implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
        CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            // The handle's distance from the centre, against the one at touch down, gives the
            // scale; the angle of that line, against the one at touch down, gives the rotation.
            float distance = (float) Math.sqrt(Math.pow(view.midPoint.x - event.getX(), 2.0d) + Math.pow(view.midPoint.y - event.getY(), 2.0d));
            float rotation = StickerView.calculateRotation(view.midPoint.x, view.midPoint.y, event.getX(), event.getY());
            Matrix matrix = view.moveMatrix;
            matrix.set(view.downMatrix);
            float scale = distance / view.oldDistance;
            matrix.postScale(scale, scale, view.midPoint.x, view.midPoint.y);
            // The angle is taken relative to the one recorded at touch down.
            float rotationDelta = rotation - view.oldRotation;
            matrix.postRotate(rotationDelta, view.midPoint.x, view.midPoint.y);
            view.currentSticker.setMatrix(matrix);
        }
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
    }
}
