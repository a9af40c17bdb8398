package app.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text bubble: the bubble image as a sticker, moved, scaled, rotated, flipped and deleted like
 * any StickerView, with its text written inside the bubble. The text dialogs set the text, its
 * colour, font and size. A tap on a bubble that is already in edit asks the host to edit its text
 * again.
 */
public class EditableSticker extends StickerView {

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Text size in pixels, the unit of EditText.getTextSize(). */
    public Float fontSize;
    private String text = "";

    public EditableSticker(Context context) {
        super(context);
        fontSize = 26 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.BLUE);
    }

    /** The text, "" for a new bubble. */
    public String getText() {
        return text;
    }

    public float getTextSize() {
        return fontSize;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextFont(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onTapped() {
        if (listener instanceof EditableStickerCallback) {
            ((EditableStickerCallback) listener).onEdit(this);
        }
    }

    /** The text, centred in the bubble and wrapped to four fifths of its width, turns with it. */
    @Override
    protected void onDrawSticker(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        int width = currentSticker.bitmap.getWidth();
        int height = currentSticker.bitmap.getHeight();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width * 4 / 5)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.concat(currentSticker.matrix);
        if (currentSticker.flippedHorizontally) {
            // A flipped bubble keeps its text readable.
            canvas.scale(-1f, 1f, width / 2f, height / 2f);
        }
        canvas.translate(width / 10f, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The sticker callbacks, and a tap on the bubble in edit: edit its text again. */
    public interface EditableStickerCallback extends StickerActionListener {
        void onEdit(EditableSticker sticker);
    }
}
