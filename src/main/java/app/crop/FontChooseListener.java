package app.crop;

import android.content.DialogInterface;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public final class FontChooseListener implements
        DialogInterface.OnClickListener {
    public final TextEditDialog dialog;
    public final List<String> fonts;

    public FontChooseListener(TextEditDialog dlg, ArrayList<String> fontLabels) {
        this.dialog = dlg;
        this.fonts = fontLabels;
    }

    /**
     * `arg1` indexes `fonts`. A name "Abc" loads the asset "fonts/Abc.ttf", which is stored in the
     * static currentTypeface shared by all TextEditDialogs.
     */
    @Override
    public final void onClick(DialogInterface arg0, int arg1) {

        // set currentTypeface
        TextEditDialog.currentTypeface = Typeface.createFromAsset(dialog.context
                .getAssets(), "fonts/" + fonts.get(arg1) + ".ttf");
        // set inputField
        TextEditDialog.inputField.setTypeface(TextEditDialog.currentTypeface);
    }
}
