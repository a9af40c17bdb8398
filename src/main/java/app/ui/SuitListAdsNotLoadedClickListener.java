/*
 * Cancels the dialog it was given when its view is clicked, after logging an "Ads not loaded" info
 * line.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class SuitListAdsNotLoadedClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }

    public SuitListAdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
