/*
 * Moves the sticker erase activity's overlay by a seek bar's progress and shows the raw progress
 * in the second offset label. The touch-tracking callbacks do nothing.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class AutoOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseOverlayView eraseOverlayView = this.activity.eraseView;
        // Until the activity has an erase view, nothing happens, and that includes the label
        // update.
        if (eraseOverlayView != null) {
            // Progress is shifted down by 150. Progress 150 gives offset 0, progress 0 gives -150
            // and progress 200 gives 50, while the label shows the unshifted number.
            eraseOverlayView.setOffset(progress - 150);
            this.activity.eraseView.invalidate();
            this.activity.secondOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AutoOffsetSeekListener(StickerEraseActivity stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }
}
