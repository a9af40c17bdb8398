/*
 * Click handler of a locked frame's unlock dialog. It closes the dialog and, if a rewarded ad is
 * loaded, shows it. Earning the reward adds position to SharedState.selectedIds, and when the ad
 * is dismissed the frame is applied and both grids are refreshed only if that position is present.
 * rewardedAd is cleared after a show failure or a dismissal, and a new ad is requested after
 * dismissal. With no loaded ad, a "No Internet" toast appears and a new ad is requested.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ui.ImageTabFragment;
import app.ui.SharedState;

public final class InnerFrameUnlockClickListener implements View.OnClickListener {
   
    public final InnerFrameClickListener owner;
    public final Dialog dialog;
    /**
     * Frame index, used both as the key in selectedIds and as the frame passed to applyFrame.
     */
    public final int position;

    public InnerFrameUnlockClickListener( InnerFrameClickListener owner,  Dialog dialog, int position) {

        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before branching, so both paths leave it closed.
        this.dialog.cancel();
        inneroffframeActivity activity = this.owner.activity;
        RewardedAd rewardedAd = activity.rewardedAd;
        if(rewardedAd != null) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem item) {
                        // Records position in selectedIds, the frame grid's unlock list, which the
                        // dismiss callback below checks before applying the frame.
                        SharedState.selectedIds.add(Integer.valueOf(InnerFrameUnlockClickListener.this.position));
                    }
                });
            this.owner.activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure only clears the ad reference: no frame is applied and no
                        // new ad is requested here.
                        owner.activity.rewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        owner.activity.rewardedAd = null;
                        // Closing the ad without earning the reward leaves position out, so
                        // nothing is applied. A position added earlier is applied again.
                        if(SharedState.selectedIds.contains(Integer.valueOf(position))) {
                            inneroffframeActivity.applyFrame( owner.activity, position);
                            // The Image tab shares this grid's unlock list; it is there only once built.
                            if (ImageTabFragment.adapter != null) {
                                ImageTabFragment.adapter.notifyDataSetChanged();
                            }
                            // The activity's own grid is rebound so that it reads the updated
                            // selectedIds.
                            owner.activity.adapter.notifyDataSetChanged();
                        }

                        owner.activity.loadRewardedAd();
                    }
                });
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            // The toast shows whenever no ad is loaded, whatever the reason.
            this.owner.activity.loadRewardedAd();
        }

    }
}
