/*
 * Handles taps on the locked feature in the Getphoto screen, using the visibility of the
 * filterlock view as the lock state. When the lock is not visible it goes straight to the editor
 * or the gallery. When it is visible it builds a watch-ad dialog whose buttons hand off to
 * RewardButtonClickListener or CloseDialogClickListener. RewardAdCallback later hides the lock and
 * takes the same navigation path once id 9 is unlocked.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.SharedState;
import app.ui.ViewUtils;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

/**
 * Click listener for the locked feature: while the lock is visible, offers a rewarded ad
 * to unlock it; otherwise opens the next screen.
 */
public final class FilterLockClickListener implements View.OnClickListener {
    public final Getphoto outer;

    public FilterLockClickListener(Getphoto hostActivity) {
        this.outer = hostActivity;
    }

    @Override
    public void onClick(View lockButton) {
        // Set on every tap, before the lock check, so both the direct path and the ad path carry
        // sticker id 21.
        SharedState.pendingStickerId = 21;
        if (outer.findViewById(R.id.filterlock).getVisibility() != View.VISIBLE) {
            Intent nextScreen;
            // With a background bitmap already chosen, it is reused as the sticker and the editor
            // opens; without one, the gallery opens to pick an image.
            if (SharedState.backgroundBitmap != null) {
                SharedState.stickerBitmap = SharedState.backgroundBitmap;
                nextScreen = new Intent(outer.getApplicationContext(), PhotoEditorActivity.class);
            } else {
                nextScreen = new Intent(outer, GalleryActivity.class);
            }
            outer.startActivity(nextScreen);
            return;
        }

        // Reached only while the lock is visible; a new untitled dialog is built on each tap.
        Dialog watchAdDialog = new Dialog(outer);
        watchAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        watchAdDialog.setContentView(R.layout.rewardads);
        TextView messageText = (TextView) ViewUtils.setBackgroundAndFind(0, watchAdDialog.getWindow(), watchAdDialog, R.id.textView);
        RelativeLayout watchButton = (RelativeLayout) ViewUtils.setTextAndFind(
                messageText,
                "Watch Video Ad to unlock feature.",
                17,
                watchAdDialog,
                R.id.yes);
        ImageView closeButton = watchAdDialog.findViewById(R.id.close);
        // The watch button gets this listener so the reward flow can reach the host activity
        // through it.
        watchButton.setOnClickListener(new RewardButtonClickListener(this, watchAdDialog));
        closeButton.setOnClickListener(new CloseDialogClickListener(watchAdDialog));
        watchAdDialog.show();
    }
}
