/*
 * Moves the sticker erase overlay by the repair seek bar's progress and shows the unshifted
 * progress in the third offset label. The touch-tracking callbacks are empty.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class RepairOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseOverlayView eraseOverlayView = this.activity.eraseView;
        // Without an erase view nothing happens, and that includes the label.
        if (eraseOverlayView != null) {
            // Subtracting 150 centers the bar: progress 150 is offset 0, 0 is -150 and 300 is 150.
            // The label keeps the raw number.
            eraseOverlayView.setOffset(progress - 150);
            this.activity.eraseView.invalidate();
            this.activity.thirdOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public RepairOffsetSeekListener(StickerEraseActivity stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }
}
