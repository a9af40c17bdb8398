/*
 * Confirms the bubble editor on Done. Input over 50 characters shows a toast and keeps the dialog
 * open. Otherwise, if a callback is set, the dialog closes and the field's text, colour, typeface
 * and size are copied to the sticker.
 */
package app.crop;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

public final class BubbleDoneClick implements View.OnClickListener {
    public final BubbleEditDialog dialog;

    public BubbleDoneClick(BubbleEditDialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View view) {

        // The limit is inclusive: 50 characters are accepted, 51 are refused.
        if (BubbleEditDialog.inputField.getText().toString().length() > 50) {
            Toast.makeText(dialog.context,
                    dialog.context.getString(R.string.over_text_limit),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Without a callback, Done does nothing and the dialog stays open.
            if (dialog.listener != null) {

                String text = TextUtils.isEmpty(BubbleEditDialog.inputField.getText()) ? ""
                        : BubbleEditDialog.inputField.getText().toString();

                dialog.dismiss();

                EditableSticker bubble = dialog.bubble;

                // An empty field gives the sticker the text Welcome.
                bubble.setText(BubbleEditDialog.inputField.getText().toString().equals("") ? "Welcome" : text);
                int textColor = BubbleEditDialog.inputField.getCurrentTextColor();
                Typeface currentTypeface = BubbleEditDialog.inputField.getTypeface();
                float textSize = BubbleEditDialog.inputField.getTextSize();

                bubble.setTextColor(textColor);
                bubble.setTextFont(currentTypeface);
                // The size is in pixels, not sp: 26 sp at density 2 is stored as 52.
                bubble.fontSize = textSize;

                bubble.textPaint.setTextSize(bubble.fontSize);
            }
        }

    }
}
