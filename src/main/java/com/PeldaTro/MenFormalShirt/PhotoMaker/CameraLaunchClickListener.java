/*
 * Confirms the change-photo dialog: starts CamActivity from the activity held by the owning
 * ChangePhotoClickListener, then closes the dialog.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class CameraLaunchClickListener implements View.OnClickListener {
    public final ChangePhotoClickListener owner;
    public final Dialog dialog;

    public CameraLaunchClickListener(ChangePhotoClickListener listener, Dialog dialog) {
        this.owner = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.activity, CamActivity.class);
        owner.activity.startActivity(intent);
        // Cancel rather than dismiss, so an OnCancelListener on the dialog would also run.
        dialog.cancel();
    }
}
