/*
 * Applies the threshold only when the user releases the seek bar. It sets progress + 10 on the
 * erase view; if that view has an original bitmap and no task is running, it marks the view busy
 * and starts a ThresholdTask from EraseOverlayView.activePoint.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public ThresholdSeekBarListener(StickerEraseActivity stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EraseOverlayView eraseOverlayView = this.activity.eraseView;
        if (eraseOverlayView != null) {
            // For example, progress 20 gives threshold 30, and progress 0 still gives 10.
            eraseOverlayView.setThreshold(seekBar.getProgress() + 10);
            if (eraseOverlayView.originalBitmap != null && !eraseOverlayView.isProcessing) {
                eraseOverlayView.isProcessing = true;
                eraseOverlayView.new ThresholdTask(EraseOverlayView.activePoint).execute();
            }
        }
    }
}
