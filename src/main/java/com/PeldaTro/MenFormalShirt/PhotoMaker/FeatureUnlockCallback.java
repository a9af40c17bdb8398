package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.ui.SharedState;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward listener — marks feature 9 as unlocked when the reward is earned.
 */
public final class FeatureUnlockCallback implements OnUserEarnedRewardListener {
    public FeatureUnlockCallback() {}

    /**
     * Id 9 is the id RewardAdCallback checks before hiding the lock and navigating.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedState.unlockedIds.add(9);
    }
}
