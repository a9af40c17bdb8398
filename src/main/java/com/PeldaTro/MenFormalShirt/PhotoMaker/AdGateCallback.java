package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;

import app.ui.SharedState;
import ads.AdError;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

/**
 * Callback set on the interstitial shown by AdGateCountDownTimer.
 */
public final class AdGateCallback extends androidx.activity.result.c_2 {
    public final AdGateCountDownTimer owner;

    public AdGateCallback(AdGateCountDownTimer timer) {
        this.owner = timer;
    }

    @Override
    public final void e() {
        // Requests the next interstitial.
        owner.owner.activity.loadInterstitialAd();
    }

    @Override
    public final void c(AdError error) {
    }

    @Override
    public final void b() {
        // Same navigation as the timer's no-ad path: the editor if a background photo exists,
        // otherwise the gallery.
        if (SharedState.backgroundBitmap != null) {
            SharedState.stickerBitmap = SharedState.backgroundBitmap;
            Intent intent =
                    new Intent(owner.owner.activity.getApplicationContext(), PhotoEditorActivity.class);
            owner.owner.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.owner.activity, GalleryActivity.class);
            owner.owner.activity.startActivity(intent);
        }
    }
}
