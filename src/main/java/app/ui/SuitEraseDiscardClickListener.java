/*
 * Cancels the given dialog and then finishes the SuitEraseActivity, closing the screen without
 * doing any other work.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

public final class SuitEraseDiscardClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SuitEraseActivity activity;

    public SuitEraseDiscardClickListener(Dialog dialog, SuitEraseActivity suitEraseActivity) {
        this.dialog = dialog;
        this.activity = suitEraseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.cancel();
        activity.finish();
    }
}
