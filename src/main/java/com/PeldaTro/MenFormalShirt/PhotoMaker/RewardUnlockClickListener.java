package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.SharedState;
import app.ui.WallsFragment;

/**
 * Handles the unlock button for one background on landoffbgActivity.
 */
public final class RewardUnlockClickListener implements View.OnClickListener {
    public final BgItemListener owner;
    public final int backgroundId;
    public final Dialog dialog;

    public RewardUnlockClickListener(BgItemListener owner, Dialog dialog, int backgroundId) {
        this.owner = owner;
        this.dialog = dialog;
        this.backgroundId = backgroundId;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, whether or not an ad is available.
        dialog.cancel();
        final landoffbgActivity activity = owner.activity;

        if (activity.rewardedAd != null) {
            activity.rewardedAd.d(activity, new q5.m_2() {
                @Override
                public void b() {
                    // backgroundId is recorded as rewarded only inside this callback; the check
                    // further down depends on it.
                    SharedState.rewardedIds.add(backgroundId);
                }
            });
            activity.rewardedAd.c(new androidx.activity.result.c_2() {
                @Override
                public void b() {
                    // rewardedAd is cleared in both callbacks so the same object is never shown
                    // twice. Only this path starts a reload.
                    owner.activity.rewardedAd = null;
                    // The background is applied and both adapters are refreshed only if
                    // backgroundId was recorded as rewarded first.
                    if (SharedState.rewardedIds.contains(backgroundId)) {
                        landoffbgActivity.applyBackground(owner.activity, backgroundId);
                        WallsFragment.adapter.e();
                        owner.activity.adapter.e();
                    }
                    owner.activity.loadRewardAd();
                }

                @Override
                public void c(q5.b_2 adError) {
                    owner.activity.rewardedAd = null;
                }

                @Override
                public void e() {
                }
            });
        } else {
            // With no ad object, the background stays locked and a new load starts for the next
            // try.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            owner.activity.loadRewardAd();
        }
    }
}
