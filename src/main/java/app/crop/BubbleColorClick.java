/*
 * Opens a colour picker for the bubble editor when its colour button is tapped. The pick only
 * recolours the static input field, and BubbleDoneClick later copies that colour onto the sticker.
 */
package app.crop;

import android.graphics.Color;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class BubbleColorClick implements View.OnClickListener {
    public final BubbleEditDialog dialog;

    public BubbleColorClick(BubbleEditDialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View view) {

        // The picker always opens at black, and picked colors go to ColorPickListener.
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(
                dialog.getContext(), Color.BLACK,
                false, new ColorPickListener(dialog.context, BubbleEditDialog.inputField));

        // The picker's own dialog window gets the app background before it is shown.
        colorPickerDialog.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.cambg);
        colorPickerDialog.show();

    }
}
