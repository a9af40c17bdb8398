/*
 * Click handler that logs an info message and cancels its dialog; cancel, unlike dismiss, also
 * fires any cancel listener set on the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedDismisser implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedDismisser(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
