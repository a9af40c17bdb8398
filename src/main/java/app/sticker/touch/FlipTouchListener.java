package app.sticker.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import app.crop.StickerView;

/**
 * The flip handle of a StickerView: mirrors the sticker when the finger lifts from it.
 */
public final class FlipTouchListener implements StickerTouchListener {
    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    // Flips the current sticker horizontally around its center.
    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchUp(StickerView view, MotionEvent event) {
        sticker.CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            // The center is written into view.midPoint first so the mirror pivots on the sticker's
            // current center. The flag toggles, so a second flip restores the original state.
            canvasElement.mapCenterPoint(view.midPoint);
            PointF midPoint = view.midPoint;
            canvasElement.matrix.preScale(-1.0f, 1.0f, midPoint.x, midPoint.y);
            canvasElement.flippedHorizontally = !canvasElement.flippedHorizontally;
            view.invalidate();
        }
    }
}
