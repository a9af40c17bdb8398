/*
 * Seek bar listener for StickerEraseActivity that applies the new threshold only when the user
 * releases the bar, then may start a background threshold pass.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final StickerEraseActivity activity;

	public ThresholdSeekListener(StickerEraseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

    @Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

    @Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (this.activity.eraseView != null) {
			// Progress is offset by 10, so a bar at 0 gives a threshold of 10 and a bar at 50
			// gives 60.
			this.activity.eraseView.setThreshold(seekBar.getProgress() + 10);
			// start a new pass only when an image is loaded and no pass is running
			if (this.activity.eraseView.originalBitmap != null && !this.activity.eraseView.isProcessing) {
				// Set before execute, so a second release during the pass does not start another
				// one.
				this.activity.eraseView.isProcessing = true;
				this.activity.eraseView.new ThresholdTask(EraseOverlayView.activePoint).execute();
			}
		}
	}
}
