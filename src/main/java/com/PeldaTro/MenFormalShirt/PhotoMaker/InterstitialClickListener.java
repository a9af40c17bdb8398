package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.ImageTabFragment;
import app.ui.SharedState;

/**
 * Closes the dialog and shows a rewarded ad. The frame at position is applied only after its
 * reward was recorded.
 */
public final class InterstitialClickListener implements View.OnClickListener {
   
    public final FrameActivityRef owner;
    public final Dialog dialog;
    public final int position;

    public InterstitialClickListener( FrameActivityRef owner,  Dialog dialog, int position) {

        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        inneroffframeActivity activity = this.owner.activity;
        k6.b_2 rewardedAd = activity.rewardedAd;
        if(rewardedAd != null) {
            rewardedAd.d(activity, new q5.m_2() {
                    @Override
                    public void b() {
                        // Records position in the shared set that the b() callback below checks
                        // before applying the frame.
                        SharedState.rewardedIds.add(Integer.valueOf(InterstitialClickListener.this.position));
                    }
                });
            this.owner.activity.rewardedAd.c(new androidx.activity.result.c_2() {
                    @Override
                    public void e() {
                    }

                    @Override
                    public void c( q5.b_2 adError) {
                        owner.activity.rewardedAd = null;
                    }

                    @Override
                    public void b() {
                        // Cleared before the reload, so this ad is not shown again.
                        owner.activity.rewardedAd = null;
                        // Applied only if the reward callback added position, then both adapters
                        // are refreshed.
                        if(SharedState.rewardedIds.contains(Integer.valueOf(position))) {
                            inneroffframeActivity.applyFrame( owner.activity, position);
                            ImageTabFragment.adapter.e();
                            owner.activity.adapter.e();
                        }

                        owner.activity.loadRewardedAd();
                    }
                });
        } else {
            // With no loaded ad, the user is told and a new ad is requested.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            this.owner.activity.loadRewardedAd();
        }

    }
}
