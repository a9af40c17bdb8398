/*
 * Handles the confirm button of the rewarded-video unlock dialog for a background grid. If the
 * activity has a rewarded ad, it shows it. The reward callback records the background id; the
 * dismiss callback checks that record, applies the background and refreshes this grid and the
 * Walls grid. The ad field is cleared after a dismissal or a failure to show, and a new ad is
 * requested after a dismissal. With no ad ready, the user gets a toast and a load is started
 * instead.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ui.SharedState;
import app.ui.WallsFragment;

public final class LandBackgroundUnlockClickListener implements View.OnClickListener {
    public final LandBackgroundClickListener owner;
    public final int backgroundId;
    public final Dialog dialog;

    public LandBackgroundUnlockClickListener(LandBackgroundClickListener owner, Dialog dialog, int backgroundId) {
        this.owner = owner;
        this.dialog = dialog;
        this.backgroundId = backgroundId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first so it does not stay behind the ad or remain after the toast.
        dialog.cancel();
        final landoffbgActivity activity = owner.activity;

        if (activity.rewardedAd != null) {
            activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem item) {
                    // backgroundId is recorded in lockedIds, the unlock list this grid and the
                    // Walls tab read, only inside this callback; the check further down depends on it.
                    SharedState.lockedIds.add(backgroundId);
                }
            });
            activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // A rewarded ad object can be shown only once, so the field is cleared before
                    // a new one is loaded.
                    owner.activity.rewardedAd = null;
                    // If the user closes the ad before earning the reward, nothing is applied and
                    // the grids keep their locks, but a new ad is still loaded.
                    if (SharedState.lockedIds.contains(backgroundId)) {
                        landoffbgActivity.applyBackground(owner.activity, backgroundId);
                        // The Walls tab shares this unlock list; its grid is there only once built.
                        if (WallsFragment.adapter != null) WallsFragment.adapter.notifyDataSetChanged();
                        owner.activity.adapter.notifyDataSetChanged();
                    }
                    owner.activity.loadRewardAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Only the field is cleared here; this path requests no new rewarded ad.
                    owner.activity.rewardedAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            owner.activity.loadRewardAd();
        }
    }
}
