/*
 * Closes a dialog when its button is tapped after ad loading failed, logging the event; cancel
 * also fires the dialog's cancel listener, if one is set.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdFailedCancelListener implements View.OnClickListener {

        public final Dialog dialog;

        public AdFailedCancelListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Log.i("Ads not loaded", "Ads not loaded");
            dialog.cancel();
        }
    }
