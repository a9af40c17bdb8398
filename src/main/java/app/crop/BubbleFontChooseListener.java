package app.crop;

import android.content.DialogInterface;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The font list of a BubbleEditDialog: the tapped name "Abc" loads "fonts/Abc.ttf" into the static
 * currentTypeface and the input field.
 */
public final class BubbleFontChooseListener implements DialogInterface.OnClickListener {
    public final BubbleEditDialog dialog;
    public final List<String> fonts;

    public BubbleFontChooseListener(BubbleEditDialog dialog, ArrayList<String> fontNames) {
        this.dialog = dialog;
        this.fonts = fontNames;
    }

    @Override
    public void onClick(DialogInterface arg0, int which) {
        BubbleEditDialog.currentTypeface = Typeface.createFromAsset(dialog.context.getAssets(),
                "fonts/" + fonts.get(which) + ".ttf");
        BubbleEditDialog.inputField.setTypeface(BubbleEditDialog.currentTypeface);
    }
}
