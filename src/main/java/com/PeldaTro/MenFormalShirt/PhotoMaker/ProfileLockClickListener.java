/*
 * Handles a tap on the profile feature. Once proflock is hidden it goes straight to the editor, or
 * to the gallery when no background bitmap is set; while the lock shows it opens a dialog whose
 * watch button leads to ProfileWatchAdClickListener and whose close icon to
 * ProfileAdsNotLoadedClickListener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.SharedState;
import app.ui.ViewUtils;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

public final class ProfileLockClickListener implements View.OnClickListener {
    public final Getphoto owner;

    @Override
    public void onClick(View view) {
        // Set on every tap, before the lock is checked.
        SharedState.pendingStickerId = 4;
        // Any value but View.VISIBLE (0), such as GONE after ProfileAdDismissCallback, counts as
        // unlocked; the branches are in the opposite order to the pix listener but behave the
        // same.
        if (this.owner.findViewById(R.id.proflock).getVisibility() != 0) {
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                owner.startActivity(new Intent(owner.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                owner.startActivity(new Intent(this.owner, GalleryActivity.class));
            }
            
        } else{
            Dialog dialog = new Dialog(owner);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            TextView textViewTitle = (TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView);
            RelativeLayout viewwatchvideo = (RelativeLayout) ViewUtils.setTextAndFind(textViewTitle,
                    "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView imageViewClose = dialog.findViewById(R.id.close);

            // Passes this listener so the chain can reach the Getphoto activity as owner.owner.
            viewwatchvideo.setOnClickListener(new ProfileWatchAdClickListener(this, dialog));

            imageViewClose.setOnClickListener(new ProfileAdsNotLoadedClickListener(dialog));

            dialog.show();
        }

    }

    public ProfileLockClickListener(Getphoto photo) {
        super();
        this.owner = photo;
    }
}
