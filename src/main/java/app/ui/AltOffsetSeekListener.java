/*
 * Seek bar listener for the second offset control of StickerEraseActivity; it passes the slider
 * position to the erase overlay and to its label.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class AltOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public AltOffsetSeekListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same offset mapping as OffsetSeekListener (progress 150 gives offset 0), but the label
        // written is secondOffsetText.
        EraseOverlayView v = this.activity.eraseView;
        // While eraseView is null the change is ignored entirely, label included.
        if (v != null) {
            v.setOffset(progress - 150);
            // invalidate makes the overlay redraw with the new offset.
            this.activity.eraseView.invalidate();
            this.activity.secondOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
