package app.crop;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picker of a text dialog: a picked colour goes to the dialog's input field; cancel
 * says so.
 */
public final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Context context;
    public final EditText inputField;

    public ColorPickListener(Context context, EditText inputField) {
        this.context = context;
        this.inputField = inputField;
    }

    @Override
    public final void onOk(AmbilWarnaDialog picker, int color) {
        // Only the input field changes. The sticker takes this color when the dialog's Done reads
        // it back.
        inputField.setTextColor(color);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog picker) {
        Toast.makeText(context, context.getString(R.string.colorpic),
                Toast.LENGTH_SHORT).show();
    }

}
