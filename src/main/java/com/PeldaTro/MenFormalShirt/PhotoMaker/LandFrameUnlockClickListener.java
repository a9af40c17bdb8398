package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ui.SharedState;
import app.ui.OnSecondTabFragment;

/** Shows a rewarded ad and unlocks the picked frame once the reward has been earned. */
public final class LandFrameUnlockClickListener implements View.OnClickListener {
    public final LandFrameClickListener host;
    public final Dialog dialog;
    public final int stickerId;

    public LandFrameUnlockClickListener(LandFrameClickListener host, Dialog dialog, int stickerId) {
        this.host = host;
        this.dialog = dialog;
        this.stickerId = stickerId;
    }

    @Override
    public void onClick(View v) {
        // The offer dialog closes first, whether or not an ad is ready.
        dialog.cancel();
        landframeActivity activity = host.activity;
        // Without a loaded ad the frame stays locked; a new load starts so a later tap can work.
        if (activity.rewardedAd == null) {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            host.activity.loadRewardAd();
            return;
        }
        activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem item) {
                // Only this callback adds the id to favoriteIds, the unlock list this grid and the
                // frames tab read, and the check below needs it before the frame is applied.
                SharedState.favoriteIds.add(stickerId);
            }
        });

        host.activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                // Cleared in both callbacks, so the next tap sees null until a new ad is assigned.
                host.activity.rewardedAd = null;
                if (SharedState.favoriteIds.contains(stickerId)) {
                    landframeActivity.applyFrame(host.activity, stickerId);
                    // The frames tab shares this unlock list; its grid is there only once built.
                    if (OnSecondTabFragment.suitAdapter != null) OnSecondTabFragment.suitAdapter.notifyDataSetChanged();
                    host.activity.adapter.notifyDataSetChanged();
                }
                host.activity.loadRewardAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                host.activity.rewardedAd = null;
            }

            @Override
            public final void onAdShowedFullScreenContent() {
            }
        });
    }
}
