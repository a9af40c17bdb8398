package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.ui.SharedState;

/**
 * Reward listener — marks feature 9 as unlocked when the reward is earned.
 */
public final class FeatureUnlockCallback implements q5.m_2 {
    public FeatureUnlockCallback() {}

    /**
     * Id 9 is the id RewardAdCallback checks before hiding the lock and navigating.
     */
    @Override
    public final void b() {
        SharedState.unlockedIds.add(9);
    }
}
