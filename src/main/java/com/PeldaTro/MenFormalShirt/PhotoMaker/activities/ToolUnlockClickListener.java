package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ui.SharedState;

/**
 * "Watch Video" in the reward dialog of a locked tool of the strip. The reward adds the tool's
 * unlock id to SharedState.unlockedIds (shared with the home cards); once the ad is closed an
 * unlocked tool runs. With no rewarded ad held, the user gets a toast and a load starts for the
 * next tap.
 */
public final class ToolUnlockClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;
    public final int unlockId;
    // The strip row of the tool, run again after the unlock.
    public final int position;

    public ToolUnlockClickListener(PhotoEditorActivity activity, Dialog dialog, int unlockId, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.unlockId = unlockId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes in both branches, before any ad or toast appears.
        dialog.cancel();
        if (activity.rewardedAd != null) {
            activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    activity.rewardedAd = null;
                    if (SharedState.unlockedIds.contains(unlockId)) {
                        activity.openTool(position);
                    }
                    activity.loadRewardedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    activity.rewardedAd = null;
                }
            });
            activity.rewardedAd.show(activity, rewardItem -> SharedState.unlockedIds.add(unlockId));
            return;
        }
        Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        activity.loadRewardedAd();
    }
}
