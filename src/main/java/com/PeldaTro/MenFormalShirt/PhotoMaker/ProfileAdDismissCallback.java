/*
 * Finishes the profile-lock unlock after the rewarded ad closes: it drops the spent ad and, when
 * id 1 has been earned, hides proflock and continues to the editor or gallery before starting the
 * next ad load.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.ui.SharedState;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ProfileAdDismissCallback extends FullScreenContentCallback {
    /**
     * Its owner.owner is the Getphoto activity holding rewardedAd and proflock.
     */
    public final ProfileWatchAdClickListener listener;

    public ProfileAdDismissCallback(ProfileWatchAdClickListener callback) {
        super();
        this.listener = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A shown rewarded ad can't be shown again; the watch-ad click treats null as nothing
        // loaded.
        this.listener.owner.owner.rewardedAd = null;
        // ProfileRewardCallback adds id 1 only when the reward is earned, so closing the ad early
        // leaves the lock in place.
        if (SharedState.unlockedIds.contains(1)) {
            this.listener.owner.owner.findViewById(R.id.proflock).setVisibility(View.GONE);
            Bitmap backgroundBitmap = SharedState.backgroundBitmap;
            if (backgroundBitmap != null) {
                SharedState.stickerBitmap = backgroundBitmap;
                this.listener.owner.owner.startActivity(new Intent(this.listener.owner.owner.getApplicationContext(), PhotoEditorActivity.class));
            } else {
                this.listener.owner.owner.startActivity(new Intent(this.listener.owner.owner, GalleryActivity.class));
            }
        }
        this.listener.owner.owner.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.listener.owner.owner.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
