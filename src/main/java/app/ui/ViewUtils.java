/*
 * Static helpers for small dialog and text chores. Two of them set text and gravity, or a window
 * background, before looking up a view in a dialog. The others join three strings and turn a mode
 * number into a name.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class ViewUtils {

    public static View setTextAndFind(TextView target, String value, int gravity, Dialog host, int viewId) {
        target.setText(value);
        target.setGravity(gravity);
        return host.findViewById(viewId);
    }

    public static String concat(String a, String b, String c) {
        // Plain concatenation, so a null argument appears as the text "null".
        return a + b + c;
    }

    /** Gives the dialog's window a plain background colour, then looks up viewId in the dialog. */
    public static View setBackgroundAndFind(int color, Window window, Dialog dialog, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(viewId);
    }

    public static void setWindowBackground(int color, Window window, Dialog dialog, boolean canceledOnTouchOutside) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public static String getModeName(int mode) {
        if (mode == 1) return "EXPONENTIAL";
        if (mode == 2) return "LINEAR";
        // Any mode other than 1 or 2 yields the literal string "null", not a null reference.
        return "null";
    }
}
