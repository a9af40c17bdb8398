package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.cardview.widget.CardView;

import app.ui.SharedState;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

/**
 * Works with an interstitial on behalf of AdLoadingCountDownTimer and reaches Getphoto through
 * timer.owner.owner.
 */
public final class NoRewardAdCallback extends androidx.activity.result.c_2 {
    public final AdLoadingCountDownTimer timer;

    public NoRewardAdCallback(AdLoadingCountDownTimer adLoadingCountDownTimer) {
        super();
        this.timer = adLoadingCountDownTimer;
    }

    @Override
    public final void e() {
        Getphoto getphoto = timer.owner.owner;
        CardView adCard = Getphoto.card_add3;

        // Requests a new interstitial, so a later counted tap can show one.
        getphoto.loadInterstitialAd();
    }

    @Override
    public final void b() {
        // Goes to the editor when a background bitmap exists, otherwise to the gallery.
        Bitmap backgroundBitmap = SharedState.backgroundBitmap;
        if (backgroundBitmap != null) {
            SharedState.stickerBitmap = backgroundBitmap;
            timer.owner.owner.startActivity(new Intent(timer.owner.owner.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            timer.owner.owner.startActivity(new Intent(timer.owner.owner, GalleryActivity.class));
        }
    }

    @Override
    public final void c(q5.b_2 adError) {
    }
}
