/*
 * Handles a card click on Getphoto. It marks pending sticker 9 and advances the shared
 * SharedState.adCounter. On a gated count, it opens a loading dialog whose SquareBgAdGateTimer
 * decides what follows when it finishes. On any other count, it navigates at once. The target is
 * PhotoEditorActivity when a background bitmap exists, otherwise GalleryActivity.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import app.ui.SharedState;
import app.ui.ViewUtils;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

/**
 * Applies the same counter rule as SplashCardClickListener, but with an SquareBgAdGateTimer. Both
 * listeners advance the one shared adCounter.
 */
public final class SquareBgCardClickListener implements View.OnClickListener {
    public final Getphoto owner;

    @Override
    public void onClick(View view) {
        // pendingStickerId is set before either branch, so the direct path and the ad-gated path
        // both leave it at 9.
        SharedState.pendingStickerId = 9;
        // The counter is not reset here. For example, counts 1, 3, 5, 6 and 7 navigate directly,
        // while 2, 4 and 8 are gated.
        SharedState.adCounter++;
        // An interstitial is shown on the 2nd click and on every 4th click
        if (SharedState.adCounter == 2 || SharedState.adCounter % 4 == 0) {
            final Dialog dialog = new Dialog(owner);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
            // Getphoto holds one countdown. Cancelling the earlier one stops it from also reaching
            // onFinish and navigating a second time.
            if (this.owner.countDownTimer != null) {
                this.owner.countDownTimer.cancel();
            }
            Getphoto getphoto = this.owner;
            // The timer keeps this listener so it can reach Getphoto through owner.owner.
            getphoto.countDownTimer = new SquareBgAdGateTimer(this, getphoto.delayMillis, dialog);
            this.owner.countDownTimer.start();
            // The dialog is shown after the timer starts, and it stays up until the timer's
            // onFinish cancels it.
            dialog.show();
        } else {
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                owner.startActivity(new Intent(owner.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                owner.startActivity(new Intent(owner, GalleryActivity.class));
            }

        }
    }

    public SquareBgCardClickListener(Getphoto photo) {
        super();
        this.owner = photo;
    }
}
