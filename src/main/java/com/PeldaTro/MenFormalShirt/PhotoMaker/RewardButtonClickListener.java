/*
 * Closes the watch-ad dialog, then shows the activity's rewarded ad if one is loaded. If none is
 * loaded, it shows a toast and requests a new ad.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * "Watch Ad" button click listener for the lock-icon reward dialog.
 */
public final class RewardButtonClickListener implements View.OnClickListener {
    public final FilterLockClickListener outer;
    public final Dialog ratingDialog;

    public RewardButtonClickListener(FilterLockClickListener hostListener, Dialog ratingDialog) {
        this.outer = hostListener;
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View watchButton) {
        // Cancelled first so the dialog is gone whether or not an ad is available.
        ratingDialog.cancel();
        if (outer.outer.rewardedAd != null) {
            // FeatureUnlockCallback records id 9 on reward; RewardAdCallback then handles
            // dismissal, unlocking and reloading.
            outer.outer.rewardedAd.show(outer.outer, new FeatureUnlockCallback());
            outer.outer.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
            return;
        }
        Toast.makeText(outer.outer, "No Internet", Toast.LENGTH_SHORT).show();
        // Requests an ad so a later tap may find one loaded.
        outer.outer.loadRewardedAd();
    }
}
