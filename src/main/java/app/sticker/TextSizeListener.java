/*
 * Reacts to each seek bar move by updating the editor's size label, its preview text and its
 * stored text settings from the progress value.
 */
package app.sticker;

import android.widget.SeekBar;

public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener{

    public final EditorFragment owner;

    public TextSizeListener(final EditorFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.textSizeLabel.setText(String.valueOf(progress));
        // the label shows the raw value, the preview and settings never go below 15
        if(progress<15) progress = 15;
        // TextView.setTextSize with a single number reads it as scaled pixels (sp), so progress 20
        // gives 20sp text.
        this.owner.previewText.setTextSize(progress);
        this.owner.textSettings.textSize=progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
