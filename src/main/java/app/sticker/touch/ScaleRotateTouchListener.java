package app.sticker.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.crop.StickerView;

/**
 * Scales and rotates the current sticker around view.midPoint. Each move starts again from
 * downMatrix, so changes do not compound.
 */
public final class ScaleRotateTouchListener implements StickerTouchListener {
    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchMove(StickerView view, MotionEvent event) {
        sticker.CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            // The handle's distance from the centre, against the one at touch down, gives the
            // scale; the angle of that line, against the one at touch down, gives the rotation.
            float distance = (float) Math.sqrt(Math.pow(view.midPoint.x - event.getX(), 2.0d) + Math.pow(view.midPoint.y - event.getY(), 2.0d));
            PointF pointF = view.midPoint;
            float rotation = StickerView.calculateRotation(pointF.x, pointF.y, event.getX(), event.getY());
            Matrix matrix = view.moveMatrix;
            matrix.set(view.downMatrix);
            float scale = distance / view.oldDistance;
            PointF pointF2 = view.midPoint;
            matrix.postScale(scale, scale, pointF2.x, pointF2.y);
            // The angle is taken relative to the one recorded at touch down.
            float rotationDelta = rotation - view.oldRotation;
            PointF pointF3 = view.midPoint;
            matrix.postRotate(rotationDelta, pointF3.x, pointF3.y);
            view.currentSticker.setMatrix(matrix);
        }
    }

    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.getOnStickerOperationListener();
    }
}
