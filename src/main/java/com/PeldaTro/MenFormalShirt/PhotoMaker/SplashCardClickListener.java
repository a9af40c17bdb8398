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
 * Handles a tap that either navigates at once or first shows a loading dialog and starts a
 * countdown. adCounter is static, so taps on SquareBgCardClickListener advance the same count.
 */
public final class SplashCardClickListener implements View.OnClickListener {
    public final Getphoto activity;

    @Override
    public void onClick(View view) {
        SharedState.pendingStickerId = 3;
        SharedState.adCounter++;
        // An interstitial is shown on the 2nd click and on every 4th click
        if (SharedState.adCounter == 2 || SharedState.adCounter % 4 == 0) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
            // Only one countdown is kept on the activity. Cancelling the previous one stops it from
            // finishing and navigating after it has been replaced.
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }

            activity.countDownTimer = new SplashAdGateTimer(this, activity.delayMillis, dialog);
            activity.countDownTimer.start();
            dialog.show();
        } else {
            // With a background bitmap, the editor receives it as the sticker bitmap. Without one,
            // the gallery opens instead.
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                activity.startActivity(new Intent(activity.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                activity.startActivity(new Intent(activity, GalleryActivity.class));
            }

        }
    }

    public SplashCardClickListener(Getphoto photo) {
        super();
        this.activity = photo;
    }
}
