/*
 * Sets the eraser radius of StickerEraseActivity from a seek bar and echoes the value in a text
 * label.
 */
package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public RadiusSeekBarListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before eraseView exists, changes are ignored and the label is not updated either.
        if (this.activity.eraseView != null) {
            // The radius is offset by 2 while the label shows the raw progress, so progress 0
            // gives radius 2.
            this.activity.eraseView.setRadius(progress + 2);
            this.activity.eraseView.invalidate();
            this.activity.radiusText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
