/*
 * Click handler that logs a fixed info message and cancels its dialog; BackgroundAdapter attaches
 * it to the close button of the reward-ad prompt.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
