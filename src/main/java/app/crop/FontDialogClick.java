package app.crop;

import android.app.AlertDialog;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import java.util.ArrayList;

import app.ui.FontListAdapter;

public final class FontDialogClick implements View.OnClickListener {
    public final BubbleEditDialog dialog;

    public FontDialogClick(BubbleEditDialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View view) {

        final BubbleEditDialog d = dialog;
        final ArrayList<String> fontNames = d.fontManager.fontNames;
        FontListAdapter adapter = new FontListAdapter(d.context, fontNames, d.fontManager);

        new AlertDialog.Builder(d.context,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.select_font)
                .setAdapter(adapter, new FontChooseListener(d.context, BubbleEditDialog.inputField, fontNames)).show();

    }
}
