/*
 * Turns the erase seek bar's progress into the sticker-erase overlay's offset, redraws the overlay
 * and shows the raw progress as text.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public EraseSeekBarListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        StickerEraseActivity stickerEraseActivity = activity;
        EraseOverlayView eraseOverlayView = stickerEraseActivity.eraseView;
        // Until the overlay exists, changes are ignored, including the label update.
        if (eraseOverlayView != null) {
            // Progress is centred at 150: progress 150 gives offset 0, 100 gives -50 and 200 gives
            // 50.
            eraseOverlayView.setOffset(i - 150);
            stickerEraseActivity.eraseView.invalidate();
            stickerEraseActivity.thirdOffsetText.setText(String.valueOf(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
