/*
 * Asks the user to confirm a photo change, but only after SharedState holds a sticker bitmap. The
 * yes button gets a CameraLaunchClickListener, which holds this listener to reach the Getphoto
 * activity. The no button gets a DialogCancelClickListener, and both share one Dialog.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ui.SharedState;

public final class ChangePhotoClickListener implements View.OnClickListener {
    public final Getphoto activity;

    public ChangePhotoClickListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While no sticker bitmap is set, the click does nothing and no dialog is built.
        if (SharedState.stickerBitmap == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the appclose layout's own background visible
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appclose);
        ((TextView) dialog.findViewById(R.id.textView)).setText("Do you want to change this Photo?");
        ((TextView) dialog.findViewById(R.id.textView)).setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        TextView yesButton = dialog.findViewById(R.id.button);
        TextView noButton = dialog.findViewById(R.id.button1);
        yesButton.setOnClickListener(new CameraLaunchClickListener(this, dialog));
        noButton.setOnClickListener(new DialogCancelClickListener(dialog));
        dialog.show();
    }
}
