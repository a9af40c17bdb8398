package app.text;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

public final class TextHelper {

    /** Sets a dialog's message text and gravity, and returns the dialog's window. */
    public static Window setTextAndGetWindow(TextView target, String value, int gravity, Dialog dialog) {
        target.setText(value);
        target.setGravity(gravity);
        return dialog.getWindow();
    }
}
