package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import app.text.FontTable;
import editor.ui.adapters.FontAdapter;
import model.ColorSettings;
import sticker.StickerLayer;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Writes a text for the photo: the text, its font (FontAdapter), its size (TextSizeListener) and a
 * label behind it with a colour and rounded corners (CornerRadiusListener), all shown on
 * previewText. Done puts the label on the photo as a sticker.
 */
public class EditorFragment extends DialogFragment implements FontAdapter.FontListener {
    public final ColorSettings textSettings = new ColorSettings();
    public StickerLayer listener;
    public EditText inputText;
    public TextView previewText;
    public TextView textSizeLabel;
    public TextView cornerRadiusLabel;
    public SeekBar cornerRadiusBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.tool_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        inputText = view.findViewById(R.id.text_input);
        previewText = view.findViewById(R.id.text_preview);
        textSizeLabel = view.findViewById(R.id.text_size_label);
        cornerRadiusLabel = view.findViewById(R.id.corner_radius_label);
        cornerRadiusBar = view.findViewById(R.id.corner_radius_bar);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        textSettings.fontName = FontTable.getFontNames().get(0);
        FontTable.applyFont(requireContext(), previewText, textSettings.fontName);
        previewText.setTextSize(textSettings.textSize);
        FontAdapter fontAdapter = new FontAdapter(requireContext(), FontTable.getFontNames());
        fontAdapter.listener = this;
        RecyclerView fontList = view.findViewById(R.id.font_list);
        fontList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(fontAdapter);
        ((SeekBar) view.findViewById(R.id.text_size_bar)).setOnSeekBarChangeListener(new TextSizeListener(this));
        cornerRadiusBar.setOnSeekBarChangeListener(new CornerRadiusListener(this));
        // The label's colour, opacity included, comes from the colour picker.
        view.findViewById(R.id.label_color).setOnClickListener(v -> new AmbilWarnaDialog(requireContext(),
                Color.argb(textSettings.alpha, Color.red(textSettings.color), Color.green(textSettings.color), Color.blue(textSettings.color)),
                true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textSettings.color = color;
                textSettings.alpha = Color.alpha(color);
                // The corner radius listener draws the label in the new colour.
                new CornerRadiusListener(EditorFragment.this).onProgressChanged(cornerRadiusBar, textSettings.cornerRadius, false);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show());
        view.findViewById(R.id.tool_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tool_done).setOnClickListener(v -> {
            // Nothing written, nothing to place.
            if (previewText.getText().length() > 0) {
                listener.addSticker(drawPreview());
            }
            dismiss();
        });
        return view;
    }

    /** The styled label as a picture, as large as it shows here. */
    public Bitmap drawPreview() {
        previewText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        previewText.layout(0, 0, previewText.getMeasuredWidth(), previewText.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(previewText.getMeasuredWidth(), previewText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        previewText.draw(new Canvas(bitmap));
        previewText.requestLayout();
        return bitmap;
    }
}
