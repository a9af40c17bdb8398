package app.crop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import app.ui.FontRegistry;

/**
 * The text editor of a text bubble: full-screen and translucent, like BubbleEditDialog and
 * TextEditDialog. PanelFontClick and PanelColorClick serve its font and colour buttons.
 */
public final class StickerPanel extends Dialog {

    public final Context context;
    public StickerPanelListener listener;
    public EditableSticker bubble;
    /** Static, as in the other text dialogs: the latest panel's field. */
    public static EditText editText;
    public final FontRegistry fontRegistry;

    public StickerPanel(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);
        fontRegistry = new FontRegistry(context.getResources());

        editText = findViewById(R.id.et_bubble_input);
        editText.requestFocus();
        editText.setOnClickListener(new FocusKeyboardClick(context));
        findViewById(R.id.close).setOnClickListener(new BackClick(this));
        findViewById(R.id.font).setOnClickListener(new PanelFontClick(this));
        findViewById(R.id.color).setOnClickListener(new PanelColorClick(this));
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    /** Binds the panel to a bubble: a new one starts at 26 sp, blue, ABeeZee-Italic. */
    public void addSticker(EditableSticker bubble) {
        this.bubble = bubble;
        if ("".equals(bubble.getText())) {
            editText.setText("");
            editText.setTextSize(26);
            editText.setTextColor(Color.BLUE);
            editText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ABeeZee-Italic.ttf"));
        } else {
            editText.setText(bubble.getText());
            editText.setSelection(bubble.getText().length());
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubble.getTextSize());
            editText.setTextColor(bubble.getTextColor());
            editText.setTypeface(bubble.getTypeface());
        }
    }

    /** Up to 50 characters; an empty text becomes "Welcome". */
    public void done() {
        if (editText.getText().length() > 50) {
            Toast.makeText(context, context.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            dismiss();
            bubble.setText(TextUtils.isEmpty(editText.getText()) ? "Welcome" : editText.getText().toString());
            bubble.setTextColor(editText.getCurrentTextColor());
            bubble.setTextFont(editText.getTypeface());
            bubble.fontSize = editText.getTextSize();
            bubble.textPaint.setTextSize(bubble.fontSize);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Back leaves the bubble as it was; a bubble that never got a text is deleted. */
    @Override
    public void onBackPressed() {
        dismiss();
        if (bubble.getText().equals("") && bubble.getOnStickerOperationListener() != null) {
            bubble.getOnStickerOperationListener().onDeleteRequested();
        }
    }

    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    public interface StickerPanelListener {
    }
}
