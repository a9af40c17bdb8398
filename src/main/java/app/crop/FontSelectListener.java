package app.crop;

import android.content.DialogInterface;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The font list of a StickerPanel: the tapped name "Abc" sets the asset "fonts/Abc.ttf" on the
 * panel's input field.
 */
public final class FontSelectListener implements DialogInterface.OnClickListener {
    public final StickerPanel panel;
    public final List<String> fonts;

    public FontSelectListener(StickerPanel panel, ArrayList<String> fontNames) {
        this.panel = panel;
        this.fonts = fontNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StickerPanel.editText.setTypeface(Typeface.createFromAsset(panel.context.getAssets(),
                "fonts/" + fonts.get(which) + ".ttf"));
    }
}
