/*
 * Handles a tap on the frames card of Getphoto: it sets sticker id 17, counts the tap, and then
 * either opens the next screen directly or shows a loading dialog and passes navigation to a
 * FramesAdGateTimer. The next screen is the photo editor if a background bitmap is set, otherwise
 * the gallery.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import app.ui.SharedState;
import app.ui.ViewUtils;

public final class FramesCardClickListener implements View.OnClickListener {

    public final Getphoto activity;

    public FramesCardClickListener(Getphoto getphoto) {
        this.activity = getphoto;
    }

    @Override
    public final void onClick(View view) {
        SharedState.pendingStickerId = 17;
        // The static counter is shared with the body and edit-photo listeners.
        int i = SharedState.adCounter + 1;
        SharedState.adCounter = i;
        Getphoto getphoto = this.activity;
        // An ad is shown on the second click and on every fourth one
        if (i == 2 || i % 4 == 0) {
            // Counts 2, 4, 8 and 12 reach this branch; 3, 5, 6 and 7 do not.
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            FramesAdGateTimer timer = new FramesAdGateTimer(this, getphoto.delayMillis, dialog);
            getphoto.countDownTimer = timer;
            timer.start();
            dialog.show();
            // Returning keeps the direct navigation below from also running; the timer does it
            // later.
            return;
        }
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            getphoto.startActivity(new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
