/*
 * Opens a colour picker for the text editor. The pick recolours only TextEditDialog's static input
 * field until TextDoneClick copies it to the sticker.
 */
package app.crop;

import android.graphics.Color;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class TextColorClick implements View.OnClickListener {
    public final TextEditDialog dialog;

    public TextColorClick(TextEditDialog inputDialog) {
        dialog = inputDialog;
    }

    @Override
    public void onClick(View view) {

        // Starts at black each time rather than at the field's current colour.
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(
                dialog.context, Color.BLACK, false,
                new ColorPickListener(dialog.context, TextEditDialog.inputField));

        colorPickerDialog.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.cambg);
        colorPickerDialog.show();

    }
}
