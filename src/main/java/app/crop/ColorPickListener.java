package app.crop;

import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final TextEditDialog dialog;

    public ColorPickListener(TextEditDialog d) {
        this.dialog = d;
    }

    @Override
    public final void onOk(AmbilWarnaDialog picker, int color) {
        // Only the input field changes. The sticker takes this color when DoneClick reads it back.
        TextEditDialog.inputField.setTextColor(color);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog picker) {
        Toast.makeText(dialog.context, dialog.context.getString(R.string.colorpic),
                Toast.LENGTH_SHORT).show();
    }

}
