/*
 * Full-screen text editor for one EditableSticker, wired to the Text* listeners and
 * TextShowKeyboardTask, which all reach its field through the static inputField. applyBubble fills
 * the field from the sticker and records it as the one Back and Done act on, so it must be called
 * first. Font and colour picks touch only the field. Done writes the field back to the sticker,
 * and Back closes without writing.
 */
package app.crop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import app.ui.FontRegistry;

/**
 * Full-screen translucent editor for an EditableSticker's text. Its buttons are wired to
 * separate click listeners.
 */
public final class TextEditDialog extends Dialog {

    public final Context context;
    /**
     * TextDoneClick only applies edits when this is set.
     */
    public TextEditCallback listener;
    public EditableSticker bubble;
    /**
     * Static and reassigned by each constructor, so the listeners only reach the newest dialog's
     * field.
     */
    public static EditText inputField;
    /**
     * Written only when applyBubble loads a blank sticker.
     */
    public static Typeface currentTypeface;
    public FontRegistry fontManager;
    public final String defaultText;

    public TextEditDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        defaultText = "";
        // The keyboard overlays the layout instead of resizing or panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must precede setContentView, because window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);
        fontManager = new FontRegistry(context.getResources());

        inputField = findViewById(R.id.et_bubble_input);
        LinearLayout buttonBack = findViewById(R.id.close);
        LinearLayout buttonFont = findViewById(R.id.font);
        LinearLayout buttonColor = findViewById(R.id.color);
        LinearLayout buttonBackground = findViewById(R.id.done);

        // The field holds focus so the delayed keyboard toggle applies to it.
        inputField.requestFocus();

        inputField.setOnClickListener(new FocusKeyboardClick(context));

        buttonBack.setOnClickListener(new BackClick(this));

        buttonFont.setOnClickListener(new TextFontClick(this));

        buttonColor.setOnClickListener(new TextColorClick(this));

        buttonBackground.setOnClickListener(new TextDoneClick(this));
    }

    public final void applyBubble(EditableSticker bubble) {
        this.bubble = bubble;
        // Blank-text stickers get defaults: 26 sp, blue, ABeeZee italic.
        if (defaultText.equals(bubble.getText())) {
            inputField.setText("");
            inputField.setTextSize(26);
            inputField.setTextColor(Color.BLUE);
            currentTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ABeeZee-Italic.ttf");
            inputField.setTypeface(currentTypeface);
        } else {
            inputField.setText(bubble.getText());
            // The cursor is placed after the last character, for example position 7 for Welcome.
            inputField.setSelection(bubble.getText().length());
            // Both sizes are in pixels: BubbleDoneClick/TextDoneClick store EditText.getTextSize().
            inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubble.getTextSize());
            inputField.setTextColor(bubble.getTextColor());
            inputField.setTypeface(bubble.getTypeface());
        }
    }

    /**
     * Closing always hides the keyboard, covering both Back and Done.
     */
    @Override
    public final void dismiss() {
        super.dismiss();

        InputMethodManager imm = (InputMethodManager) inputField
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

    }

    @Override
    public final void onBackPressed() {
        // Edits in the field are not copied back, so Back cancels them.
        dismiss();

        System.out.println("tab2");
        // An empty sticker is deleted through its host's callback, which drops it from the
        // screen's stickerViews and from the canvas, so blank stickers do not stay on screen.
        if (bubble.getText().equals("")) {
            bubble.getOnStickerOperationListener().onDeleteRequested();
        }

    }

    @Override
    public final void show() {
        super.show();

        Handler handler = new Handler();
        // Waits 500 ms so the dialog window is up before the keyboard is toggled.
        handler.postDelayed(new TextShowKeyboardTask(), 500);
    }

    /**
     * Marker type for the listener field. It declares no methods.
     */
    public interface TextEditCallback {

    }

}
