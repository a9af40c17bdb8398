package app.sticker.touch;

import android.view.MotionEvent;

import app.crop.StickerView;

/**
 * The delete handle of a StickerView: asks the sticker's host to delete it when the finger lifts
 * from it. The host decides whether to confirm first.
 */
public final class DeleteTouchListener implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        StickerView.StickerActionListener listener = view.getOnStickerOperationListener();
        if (listener != null) {
            listener.onDeleteRequested();
        }
    }
}
