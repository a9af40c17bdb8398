package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.ui.SharedState;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Adds id 25 to unlockedIds. SplashBgAdDismissCallback checks this same id, so the two must change
 * together.
 */
public final class SplashBgRewardCallback implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedState.unlockedIds.add(25);
    }
}
