package app.sticker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import app.ui.BitmapUtils;

/**
 * Each progress change builds a new background drawable, so the preview always shows the current
 * radius and colour.
 */
public final class CornerRadiusListener implements SeekBar.OnSeekBarChangeListener{

    public final EditorFragment owner;

    public CornerRadiusListener(final EditorFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.cornerRadiusLabel.setText(String.valueOf(progress));
        // Stores the raw progress; only the drawable gets the value converted from dp to pixels.
        this.owner.textSettings.cornerRadius =progress;
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(BitmapUtils.dpToPx(owner.requireContext(), progress));
        // The colour's own alpha is dropped and textSettings.alpha is used instead.
        gd.setColor(Color.argb(owner.textSettings.alpha,Color.red(owner.textSettings.color),Color.green(owner.textSettings.color),Color.blue(owner.textSettings.color)));
        this.owner.previewText.setBackground(gd);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
