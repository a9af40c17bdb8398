package app.crop;

import android.app.AlertDialog;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import java.util.ArrayList;

import app.ui.FontListAdapter;

public final class PanelFontClick implements View.OnClickListener {
    public final StickerPanel textEditor;
    
    public PanelFontClick(StickerPanel textEditor) {
        this.textEditor = textEditor;
    }
     
    @Override
    public void onClick(View view) {
        ArrayList<String> fontNames = this.textEditor.fontRegistry.fontNames;
        FontListAdapter fontListAdapter = new FontListAdapter(
                this.textEditor.context, fontNames, this.textEditor.fontRegistry);
        // The adapter and FontChooseListener get the same fontNames list, so a clicked row index
        // maps to the font shown in that row.
        new AlertDialog.Builder(this.textEditor.context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.select_font)
                .setAdapter(fontListAdapter, new FontChooseListener(this.textEditor.context, StickerPanel.editText, fontNames))
                .show();
    }
}
