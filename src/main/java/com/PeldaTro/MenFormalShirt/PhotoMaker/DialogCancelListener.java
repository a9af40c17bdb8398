/*
 * Click listener bound to a single dialog. ColorsView uses it for the No button of its exit
 * dialog.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the dialog passed in.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

    }
}
