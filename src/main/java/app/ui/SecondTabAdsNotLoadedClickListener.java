/*
 * Click handler that logs an info message under the tag "Ads not loaded" and then cancels the
 * given dialog, with no other effect.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class SecondTabAdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SecondTabAdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");

        dialog.cancel();
    }
}
