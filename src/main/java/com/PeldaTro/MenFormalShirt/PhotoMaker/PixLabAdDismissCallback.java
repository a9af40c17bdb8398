/*
 * Finishes the pix-lock unlock after the rewarded ad closes: it drops the spent ad, and when id 14
 * has been earned it hides the lock and continues to the editor or gallery, then starts loading
 * the next ad.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.ui.SharedState;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PixLabAdDismissCallback extends FullScreenContentCallback {
    /**
     * Reached through listener.owner.owner, the Getphoto activity that holds rewardedAd and the
     * lock views.
     */
    public final PixLabWatchAdClickListener listener;

    public PixLabAdDismissCallback(PixLabWatchAdClickListener pixWatchAdClickListener) {
        super();
        this.listener = pixWatchAdClickListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A shown rewarded ad can't be shown again, and the watch-ad click treats null as not
        // loaded.
        listener.owner.owner.rewardedAd = null;
        // Id 14 is only present if PixLabRewardCallback ran, so closing the ad early skips the
        // unlock.
        if (SharedState.unlockedIds.contains(14)) {
            ((View) listener.owner.owner.findViewById(R.id.pixlock)).setVisibility(View.GONE);
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                listener.owner.owner.startActivity(new Intent(listener.owner.owner.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                listener.owner.owner.startActivity(new Intent(listener.owner.owner, GalleryActivity.class));
            }
        }
        // Runs whether or not the reward was earned.
        listener.owner.owner.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        listener.owner.owner.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
