/*
 * Lists the registry's fonts in a light dialog. A pick goes through FontChooseListener into the
 * bubble editor's static input field, which Done later copies to the sticker.
 */
package app.crop;

import android.app.AlertDialog;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import java.util.ArrayList;

import app.ui.FontListAdapter;

public final class BubbleFontClick implements View.OnClickListener {
    public final BubbleEditDialog dialog;

    public BubbleFontClick(BubbleEditDialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View view) {

        // One list backs both the adapter and the listener, so a tapped position maps straight to
        // its font name.
        final ArrayList<String> fontNames = dialog.fontManager.fontNames;
        FontListAdapter adapter = new FontListAdapter(dialog.context, fontNames, dialog.fontManager);

        new AlertDialog.Builder(dialog.context,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.select_font)
                .setAdapter(adapter, new FontChooseListener(dialog.context, BubbleEditDialog.inputField, fontNames)).show();

    }
}
