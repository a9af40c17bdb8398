/*
 * Callbacks for the down, move and up phases of a touch on a sticker in a StickerBoardView.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import sticker.StickerBoardView;

public interface StickerGestureListener {
    void onStickerDown(StickerBoardView view, MotionEvent event);

    void onStickerMove(StickerBoardView view, MotionEvent event);

    void onStickerUp(StickerBoardView view, MotionEvent event);
}
