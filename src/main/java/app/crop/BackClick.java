/*
 * Makes a close button act like Back by calling the given dialog's onBackPressed.
 */
package app.crop;

import android.app.Dialog;
import android.view.View;

public final class BackClick implements View.OnClickListener {
    public final Dialog dialog;

    public BackClick(Dialog bubbleEditDialog) {
        dialog = bubbleEditDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.onBackPressed();

    }
}
