package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity1;

public final class AltOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public AltOffsetSeekListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same offset mapping as OffsetSeekListener (progress 150 gives offset 0), but the label
        // written is altOffsetText.
        EraseOverlayView v = this.activity.eraseOverlay;
        if (v != null) {
            v.setOffset(progress - 150);
            this.activity.eraseOverlay.invalidate();
            this.activity.altOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
