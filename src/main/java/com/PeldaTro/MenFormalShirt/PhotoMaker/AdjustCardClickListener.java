/*
 * Counts each tap in SharedState.adCounter and sends it either straight on, or through a dialog
 * and an AdjustAdGateTimer that acts after Getphoto.delayMillis. BlurCardClickListener uses the
 * same counter and the same countDownTimer field, so taps on either listener advance one shared
 * count.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import app.ui.SharedState;
import app.ui.ViewUtils;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

/**
 * Photo-click listener: the 2nd tap and every 4th tap show the ad-loading dialog and start the ad timer;
 * other taps go straight to the next screen.
 */
public final class AdjustCardClickListener implements View.OnClickListener {
    public final Getphoto outer;

    public AdjustCardClickListener(Getphoto hostActivity) {
        this.outer = hostActivity;
    }

    @Override
    public void onClick(View photoView) {
        SharedState.pendingStickerId = 20;
        int taps = SharedState.adCounter + 1;
        SharedState.adCounter = taps;

        Intent nextScreen;
        // Example: counts 2, 4, 8 and 12 open the dialog, and counts 1, 3, 5, 6 and 7 go straight
        // on.
        if (taps == 2 || taps % 4 == 0) {
            Dialog adLoadingDialog = new Dialog(outer);
            adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adLoadingDialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, adLoadingDialog.getWindow(), adLoadingDialog, false);

            // Cancelling the timer from an earlier tap stops two timers from each reaching
            // onFinish and each opening a screen.
            if (outer.countDownTimer != null) {
                outer.countDownTimer.cancel();
            }
            outer.countDownTimer = new AdjustAdGateTimer(this, outer.delayMillis, adLoadingDialog);
            outer.countDownTimer.start();
            adLoadingDialog.show();
        } else {
            // This matches the no-ad branch of the timer and the callback, so a tap reaches the
            // same screen with or without an ad.
            if (SharedState.backgroundBitmap != null) {
                SharedState.stickerBitmap = SharedState.backgroundBitmap;
                nextScreen = new Intent(outer.getApplicationContext(), PhotoEditorActivity.class);
            } else {
                nextScreen = new Intent(outer, GalleryActivity.class);
            }
            outer.startActivity(nextScreen);
        }
    }
}
