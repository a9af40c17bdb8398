/*
 * Reacts to the rewarded ad closing or failing to show. Both paths clear the activity's
 * rewardedAd, reached as outer.outer.outer, so the same ad object is never shown twice. On
 * dismissal, the lock is removed and the next screen opened only if id 9 is in the unlocked set. A
 * new ad is then requested.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.view.View;

import app.ui.SharedState;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for the rewarded ad: clears the ad, and if the feature was unlocked,
 * hides the lock and opens the next screen; then reloads the rewarded ad.
 */
public final class RewardAdCallback extends FullScreenContentCallback {
    public final RewardButtonClickListener outer;

    public RewardAdCallback(RewardButtonClickListener hostListener) {
        this.outer = hostListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        outer.outer.outer.rewardedAd = null;

        // Id 9 is added by FeatureUnlockCallback when the reward is earned; closing the ad early
        // leaves it absent and the lock visible.
        if (SharedState.unlockedIds.contains(9)) {
            outer.outer.outer.findViewById(R.id.filterlock).setVisibility(View.GONE);

            Intent nextScreen;
            // Same choice as the unlocked path in FilterLockClickListener: the editor with the
            // background bitmap, otherwise the gallery.
            if (SharedState.backgroundBitmap != null) {
                SharedState.stickerBitmap = SharedState.backgroundBitmap;
                nextScreen = new Intent(outer.outer.outer.getApplicationContext(), PhotoEditorActivity.class);
            } else {
                nextScreen = new Intent(outer.outer.outer, GalleryActivity.class);
            }
            outer.outer.outer.startActivity(nextScreen);
        }
        // Runs whether or not the reward was earned, so another ad is requested for the next tap.
        outer.outer.outer.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // No reload here; the next tap on the watch button requests one when rewardedAd is null.
        outer.outer.outer.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {}
}
