package app.crop;

import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picker of a StickerPanel: a picked colour goes to the panel's input field, and the
 * bubble takes it on done.
 */
public final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final StickerPanel panel;

    public ColorPickerListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        StickerPanel.editText.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
        Toast.makeText(panel.context, panel.context.getString(R.string.colorpic), Toast.LENGTH_SHORT).show();
    }
}
