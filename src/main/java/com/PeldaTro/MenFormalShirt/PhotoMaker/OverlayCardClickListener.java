/*
 * Handles a tap on the Overlay card in Getphoto. It stores pending sticker id 22 and counts the
 * tap in SharedState.adCounter. On a gated count it shows the ad loading dialog and starts an
 * OverlayAdGateTimer. Other taps open the photo editor at once, or the gallery when no background
 * bitmap is set.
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
 * Second photo-click listener — identical ad pattern, different SharedState.pendingStickerId.
 */
public final class OverlayCardClickListener implements View.OnClickListener {
    public final Getphoto outer;

    public OverlayCardClickListener(Getphoto hostActivity) {
        this.outer = hostActivity;
    }

    @Override
    public void onClick(View photoView) {
        SharedState.pendingStickerId = 22;
        int taps = SharedState.adCounter + 1;
        SharedState.adCounter = taps;

        Intent nextScreen;
        // Gated counts are 2 and every multiple of 4. With the counter at 3, this tap makes 4 and
        // gates; at 4, it makes 5 and navigates now. The Mirror and Mosaic listeners share the
        // counter.
        if (taps == 2 || taps % 4 == 0) {
            Dialog adLoadingDialog = new Dialog(outer);
            adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adLoadingDialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, adLoadingDialog.getWindow(), adLoadingDialog, false);

            // Cancelling the earlier timer stops its onFinish from also showing an ad or
            // navigating.
            if (outer.countDownTimer != null) {
                outer.countDownTimer.cancel();
            }
            outer.countDownTimer = new OverlayAdGateTimer(this, outer.delayMillis, adLoadingDialog);
            outer.countDownTimer.start();
            adLoadingDialog.show();
        } else {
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
