/*
 * Handles a tap on the pix feature: while the pixlock view is visible it offers a dialog to watch
 * a rewarded ad, and once the lock is gone it goes straight on to the editor or gallery.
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

public final class PixLabLockClickListener implements View.OnClickListener {
    public final Getphoto owner;

    @Override
    public void onClick(View view) {
        // Recorded on every tap, locked or not, before either branch runs.
        SharedState.pendingStickerId = 8;
        // 0 is View.VISIBLE, so a shown lock means the feature is still locked; after
        // PixLabAdDismissCallback sets the lock to GONE (8) the same tap takes the else branch.
        if (this.owner.findViewById(R.id.pixlock).getVisibility() == 0) {
            Dialog dialog = new Dialog(owner);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            TextView textViewTitle = (TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView);
            RelativeLayout viewwatchvideo = (RelativeLayout) ViewUtils.setTextAndFind(textViewTitle,
                    "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView imageViewClose = dialog.findViewById(R.id.close);
            // Passes this listener so the chain can reach the Getphoto activity as owner.owner.
            viewwatchvideo.setOnClickListener(new PixLabWatchAdClickListener(this, dialog));
            imageViewClose.setOnClickListener(new PixLabAdsNotLoadedClickListener(dialog));
            dialog.show();
        } else {
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            // With a background bitmap already chosen, it becomes the sticker bitmap and the
            // editor opens; otherwise the gallery opens so one can be picked.
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                owner.startActivity(new Intent(owner.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                owner.startActivity(new Intent(this.owner, GalleryActivity.class));
            }
            
        }
    }

    public PixLabLockClickListener(Getphoto photo) {
        super();
        this.owner = photo;
    }
}
