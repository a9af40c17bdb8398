/*
 * Turns a drag on a sticker's handle into scaling and rotation about the view's midPoint. Each
 * move rebuilds the matrix from the one the view saved at touch down, so midPoint, oldDistance,
 * oldRotation and downMatrix must be set before moves arrive.
 */
package app.sticker.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import sticker.StickerBoardView;

public final class StickerScaleRotateListener implements StickerGestureListener {
    @Override
    public void onStickerDown(StickerBoardView view, MotionEvent event) {
    }

    @Override
    public void onStickerMove(StickerBoardView view, MotionEvent event) {
        sticker.CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            // Typed stickers of other types are still scaled, but the flag also skips the rotation
            // step below.
            boolean isTyped = canvasElement instanceof sticker.TypedSticker;
            if (isTyped) {
                // Elements of types 10 and 11 are neither scaled nor rotated.
                int type = ((sticker.TypedSticker) canvasElement).type;
                if (type == 10 || type == 11) {
                    return;
                }
            }
            // Fixed-size elements reuse the touch-down distance, so their scale works out to 1 and
            // only rotation can change them.
            float distance = canvasElement instanceof overlay.FixedSizeElement ? view.oldDistance : (float) Math.sqrt(Math.pow(view.midPoint.x - event.getX(), 2.0d) + Math.pow(view.midPoint.y - event.getY(), 2.0d));
            PointF pointF = view.midPoint;
            float rotation = StickerBoardView.calculateRotation(pointF.x, pointF.y, event.getX(), event.getY());
            Matrix matrix = view.moveMatrix;
            // Starting again from downMatrix on every move keeps successive moves from
            // compounding.
            matrix.set(view.downMatrix);
            // A handle dragged from 100 to 150 pixels away from the centre gives a scale of 1.5.
            float scale = distance / view.oldDistance;
            PointF pointF2 = view.midPoint;
            matrix.postScale(scale, scale, pointF2.x, pointF2.y);
            if (!isTyped) {
                float rotationDelta = rotation - view.oldRotation;
                PointF pointF3 = view.midPoint;
                matrix.postRotate(rotationDelta, pointF3.x, pointF3.y);
            }
            view.currentSticker.setMatrix(matrix);
        }
    }

    @Override
    public void onStickerUp(StickerBoardView view, MotionEvent event) {
        // When the gesture ends, the view's operation listener, if one is set, is told the zoom
        // finished.
        if (view.getOnStickerOperationListener() != null) {
            StickerBoardView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
            view.getCurrentSticker();
            listener.onStickerZoomFinished();
        }
    }
}
