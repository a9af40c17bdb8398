package app.crop;

import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picker of a BubbleEditDialog: only the input field changes, and the bubble takes the
 * colour when ConfirmClick reads it back.
 */
public final class BubbleColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final BubbleEditDialog dialog;

    public BubbleColorPickListener(BubbleEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        BubbleEditDialog.inputField.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
        Toast.makeText(dialog.context, dialog.context.getString(R.string.colorpic), Toast.LENGTH_SHORT).show();
    }
}
