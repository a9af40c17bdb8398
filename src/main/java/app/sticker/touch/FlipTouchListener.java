package app.sticker.touch;

import android.view.MotionEvent;

import app.crop.StickerView;
import sticker.CanvasElement;

/**
 * The flip handle of a StickerView: mirrors the sticker when the finger lifts from it.
 */
public final class FlipTouchListener implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    // Flips the current sticker horizontally around its center.
    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            // The center is written into view.midPoint first so the mirror pivots on the sticker's
            // current center. The flag toggles, so a second flip restores the original state.
            canvasElement.mapCenterPoint(view.midPoint);
            canvasElement.matrix.preScale(-1.0f, 1.0f, view.midPoint.x, view.midPoint.y);
            canvasElement.flippedHorizontally = !canvasElement.flippedHorizontally;
            view.invalidate();
        }
    }
}
