package app.crop;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public final class FontChooseListener implements
        DialogInterface.OnClickListener {
    public final Context context;
    public final EditText inputField;
    public final List<String> fonts;

    public FontChooseListener(Context context, EditText inputField, ArrayList<String> fontLabels) {
        this.context = context;
        this.inputField = inputField;
        this.fonts = fontLabels;
    }

    /**
     * `which` indexes `fonts`. A name "Abc" loads the asset "fonts/Abc.ttf" into the text dialog's
     * input field, from which the dialog's Done hands it to the sticker.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // load the typeface
        Typeface typeface = Typeface.createFromAsset(context
                .getAssets(), "fonts/" + fonts.get(which) + ".ttf");
        // set inputField
        inputField.setTypeface(typeface);
    }
}
