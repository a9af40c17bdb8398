/*
 * Seek bar listener for the first offset control of StickerEraseActivity; nothing changes while
 * eraseView is null.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public OffsetSeekListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseOverlayView v = this.activity.eraseView;
        if (v != null) {
            // Progress is shifted by 150: progress 150 gives offset 0, 0 gives -150 and 200 gives
            // 50, while the label shows the raw progress.
            v.setOffset(progress - 150);
            this.activity.eraseView.invalidate();
            this.activity.firstOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
