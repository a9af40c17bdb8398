/*
 * Click handler that writes a fixed info log entry and cancels the dialog it was built with,
 * keeping no other state.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
