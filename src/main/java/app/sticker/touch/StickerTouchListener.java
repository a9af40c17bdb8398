/*
 * Callbacks for the down, move and up phases of a touch on a StickerView.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import app.crop.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView view, MotionEvent event);

    void onTouchMove(StickerView view, MotionEvent event);

    void onTouchUp(StickerView view, MotionEvent event);
}
