/*
 * Click handler that writes a fixed info log line and cancels the dialog passed to its
 * constructor; it does nothing else on click.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class FramePickerAdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public FramePickerAdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
