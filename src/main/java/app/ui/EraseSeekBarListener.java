package app.ui;

import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity1;

public final class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public EraseSeekBarListener(StickerEraseActivity1 stickerEraseActivity) {
        this.activity = stickerEraseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        StickerEraseActivity1 stickerEraseActivity = activity;
        EraseOverlayView eraseOverlayView = stickerEraseActivity.eraseOverlay;
        // Until the overlay exists, slider moves are ignored and the label is not updated.
        if (eraseOverlayView != null) {
            // The offset is centred on 150. Progress 150 gives 0, 100 gives -50, and 200 gives
            // +50. The label shows the raw progress.
            eraseOverlayView.setOffset(i - 150);
            stickerEraseActivity.eraseOverlay.invalidate();
            stickerEraseActivity.progressText.setText(String.valueOf(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
