/*
 * Cancels the held dialog whenever the view this listener is attached to is clicked.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike dismiss(), cancel() also triggers any cancel listener set on the dialog.
        this.dialog.cancel();
    }
}
