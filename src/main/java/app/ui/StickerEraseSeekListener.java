/*
 * Moves the sticker erase overlay by the first seek bar's progress and writes the raw progress
 * into the first offset label. Touch start and stop are ignored.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class StickerEraseSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseOverlayView eraseOverlayView = this.activity.eraseView;
        // The check skips both the offset and the label while the activity has no erase view.
        if (eraseOverlayView != null) {
            // Offset is progress minus 150, so 0 gives -150, 150 gives 0 and 250 gives 100, while
            // the label shows 0, 150 or 250.
            eraseOverlayView.setOffset(progress - 150);
            this.activity.eraseView.invalidate();
            this.activity.firstOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public StickerEraseSeekListener(StickerEraseActivity stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }
}
