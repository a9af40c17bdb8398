/*
 * Handles a tap on Slideview2's Next text. It builds a loading dialog with no title, swaps any
 * running AdWaitTimer for a new one using the activity's delay, then shows the dialog. AdWaitTimer
 * or AdCallback cancels the dialog later.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;
import android.view.Window;

import app.ui.ViewUtils;

public final class NextClickListener implements View.OnClickListener {
    public final Slideview2 slideview;

    @Override
    public void onClick(View v) {
        final android.app.Dialog dialog = new android.app.Dialog(slideview);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adsloading);

// Style the loading dialog's window
        ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);

        // Cancelling the earlier timer stops repeated taps from reaching two onFinish runs, each
        // of which would start Getphoto.
        if (this.slideview.adTimer != null) {
            this.slideview.adTimer.cancel();
        }

        this.slideview.adTimer = new AdWaitTimer(this, this.slideview.adDelayMillis, dialog);
        this.slideview.adTimer.start();

        dialog.show();
    }

    public NextClickListener(Slideview2 pads) {
        super();
        this.slideview = pads;
    }
}
