package app.crop;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import nb.a_2;

public final class TextEditClickListener implements View.OnClickListener {
    public final TextEditorView textEditor;

    public TextEditClickListener(TextEditorView editor) {
        textEditor = editor;
    }

    @Override
    public void onClick(View v) {
        EditText ET = TextEditorView.editText;
    	// The picker starts at black. ColorPickerListener is built around this editor, so a chosen
    	// color goes back to it.
    	a_2 colorPickerDialog = new a_2(textEditor.getContext(), Color.BLACK, false, 
    			new ColorPickerListener(textEditor));
    	colorPickerDialog.a.getWindow().setBackgroundDrawableResource(
    			R.drawable.cambg);
    	colorPickerDialog.f();
    }
}
