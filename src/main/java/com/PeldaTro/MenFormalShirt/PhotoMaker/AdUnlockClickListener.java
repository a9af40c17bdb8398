package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.SharedState;
import app.ui.OnSecondTabFragment;

/** Shows a rewarded ad and unlocks the picked frame once the reward has been earned. */
public final class AdUnlockClickListener implements View.OnClickListener {
    public final StickerClickHandler host;
    public final Dialog dialog;
    public final int stickerId;

    public AdUnlockClickListener(StickerClickHandler host, Dialog dialog, int stickerId) {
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
        activity.rewardedAd.d(activity, new q5.m_2() {
            @Override
            public final void b() {
                // Only this callback adds the id to rewardedIds, and the check below needs it
                // before the frame is applied.
                SharedState.rewardedIds.add(stickerId);
            }
        });

        host.activity.rewardedAd.c(new androidx.activity.result.c_2() {
            @Override
            public final void b() {
                // Cleared in both callbacks, so the next tap sees null until a new ad is assigned.
                host.activity.rewardedAd = null;
                if (SharedState.rewardedIds.contains(stickerId)) {
                    landframeActivity.applyFrame(host.activity, stickerId);
                    OnSecondTabFragment.suitAdapter.e();
                    host.activity.adapter.e();
                }
                host.activity.loadRewardAd();
            }

            @Override
            public final void c(q5.b_2 adError) {
                host.activity.rewardedAd = null;
            }

            @Override
            public final void e() {
            }
        });
    }
}
