package app.sticker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import com.google.android.gms.internal.ads.t7_2;

import model.ColorSettings;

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
        // Stores the raw progress; only the drawable gets the value converted by t7_2.b.
        this.owner.textSettings.cornerRadius =progress;
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(t7_2.b(owner.a0(),progress));
        ColorSettings colorSettings = this.owner.textSettings;
        // The colour's own alpha is dropped and colorSettings.alpha is used instead.
        gd.setColor(Color.argb(colorSettings.alpha,Color.red(colorSettings.color),Color.green(owner.textSettings.color),Color.blue(owner.textSettings.color)));
        this.owner.previewText.setBackground(gd);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
