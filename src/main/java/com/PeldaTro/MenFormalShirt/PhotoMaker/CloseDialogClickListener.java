/*
 * Cancels the dialog it was built with when the close button is tapped, logging an info line
 * first; FilterLockClickListener attaches it to the watch-ad dialog's close icon.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

/**
 * Close button click listener — cancels the reward dialog.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog ratingDialog;

    public CloseDialogClickListener(Dialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View closeButton) {
        Log.i("Ads not loaded", "Ads not loaded");
        ratingDialog.cancel();
    }
}
