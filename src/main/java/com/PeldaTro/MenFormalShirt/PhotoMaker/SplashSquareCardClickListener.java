/*
 * Handles a card tap. It stores pending sticker id 30 and bumps the static SharedState.adCounter,
 * which the other card listeners also bump. It then either shows a loading dialog with a
 * SplashSquareAdGateTimer or navigates directly. Direct navigation opens PhotoEditorActivity after
 * copying SharedState.backgroundBitmap into stickerBitmap, or GalleryActivity when no background
 * exists.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import app.ui.SharedState;
import app.ui.ViewUtils;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

public final class SplashSquareCardClickListener implements View.OnClickListener {
    public final Getphoto activity;

    public SplashSquareCardClickListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedState.pendingStickerId = 30;
        // Tracing counts 1 to 8: the gate opens on 2, 4 and 8, and counts 1, 3, 5, 6 and 7 go
        // straight on.
        SharedState.adCounter++;
        Getphoto getphoto = activity;
        // The ad loading dialog appears on the second tap and on every fourth tap
        if (SharedState.adCounter == 2 || SharedState.adCounter % 4 == 0) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
            // Cancelling the earlier countdown means it never reaches onFinish, so only the newest
            // timer stays on the activity.
            CountDownTimer timer = getphoto.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            activity.countDownTimer = new SplashSquareAdGateTimer(this, getphoto.delayMillis, dialog);
            activity.countDownTimer.start();
            dialog.show();
        } else if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            Intent intent = new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class);
            getphoto.startActivity(intent);
        } else {
            Intent intent = new Intent(getphoto, GalleryActivity.class);
            getphoto.startActivity(intent);
        }
    }
}
