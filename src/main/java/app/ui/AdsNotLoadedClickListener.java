/*
 * Logs that no ad was loaded and cancels the given dialog on click.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
