package app.crop;

import android.graphics.Color;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class PanelColorClick implements View.OnClickListener {
    public final StickerPanel textEditor;

    public PanelColorClick(StickerPanel editor) {
        textEditor = editor;
    }

    @Override
    public void onClick(View v) {
    	// The picker starts at black. ColorPickListener is built around this editor's field, so a chosen
    	// color goes back to it.
    	AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(textEditor.getContext(), Color.BLACK, false, 
    			new ColorPickListener(textEditor.context, StickerPanel.editText));
    	colorPickerDialog.getDialog().getWindow().setBackgroundDrawableResource(
    			R.drawable.cambg);
    	colorPickerDialog.show();
    }
}
