/*
 * Click handler that logs a fixed message and cancels the dialog passed to its constructor
 * whenever the attached view is tapped.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
