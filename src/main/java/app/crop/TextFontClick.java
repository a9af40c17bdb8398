/*
 * Shows a light font list built from the registry. FontChooseListener loads the tapped font into
 * TextEditDialog's static field, which TextDoneClick later copies to the sticker.
 */
package app.crop;

import android.app.AlertDialog;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import java.util.ArrayList;

import app.ui.FontListAdapter;

public final class TextFontClick implements View.OnClickListener {
    public final TextEditDialog dialog;

    public TextFontClick(TextEditDialog inputDialog) {
        dialog = inputDialog;
    }

    @Override
    public void onClick(View view) {

        final ArrayList<String> fontNames = dialog.fontManager.fontNames;
        FontListAdapter adapter = new FontListAdapter(dialog.context, fontNames, dialog.fontManager);
        // The adapter and the listener share fontNames, so the dialog's index selects the matching
        // name.
        new AlertDialog.Builder(dialog.context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.select_font).setAdapter(adapter, new FontChooseListener(dialog.context, TextEditDialog.inputField, fontNames)).show();

    }
}
