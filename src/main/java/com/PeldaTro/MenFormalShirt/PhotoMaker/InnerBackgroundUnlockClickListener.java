/*
 * Handles the unlock button of the rewarded-ad dialog for a locked background. It closes the
 * dialog and, if the owning activity has a rewarded ad loaded, shows it. The reward callback
 * stores the item id in SharedState.rewardedIds. When the ad is dismissed, a stored id makes the
 * background apply and both grids refresh. Without a loaded ad, it shows a toast and requests a
 * new ad.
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

import app.ui.SharedState;
import app.ui.WallpaperTabFragment;

public final class InnerBackgroundUnlockClickListener implements View.OnClickListener {
    public final InnerBackgroundClickListener owner;
    public final Dialog dialog;
    public final int itemId;

    public InnerBackgroundUnlockClickListener(InnerBackgroundClickListener reference, Dialog dialog, int itemId) {
        this.owner = reference;
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, whether or not an ad is available.
        dialog.cancel();
        inneroffbgActivity activity = owner.activity;
        RewardedAd aVar = activity.rewardedAd;
        if (aVar != null) {
            aVar.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem item) {
                    // This only records the id; applying the background happens when the ad is dismissed.
                    SharedState.rewardedIds.add(Integer.valueOf(itemId));
                }
            });
            // This callback is attached to the ad just shown and decides what happens once that ad
            // closes.
            owner.activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    InnerBackgroundUnlockClickListener listener = InnerBackgroundUnlockClickListener.this;
                    // A shown rewarded ad cannot be shown again, so the field is cleared. A new
                    // load is requested further down whether or not a reward was earned.
                    listener.owner.activity.rewardedAd = null;
                    if (SharedState.rewardedIds.contains(listener.itemId)) {
                        inneroffbgActivity.applyBackground(listener.owner.activity, listener.itemId);
                        // The wallpaper tab shares this grid's unlock list; it is there only once built.
                        if (WallpaperTabFragment.wallpaperAdapter != null) {
                            WallpaperTabFragment.wallpaperAdapter.notifyDataSetChanged();
                        }
                        listener.owner.activity.adapter.notifyDataSetChanged();
                    }
                    listener.owner.activity.loadRewardedAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // This only clears the field and requests no reload, so the next tap takes the
                    // toast path, which starts a load.
                    InnerBackgroundUnlockClickListener.this.owner.activity.rewardedAd = null;
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            return;
        }
        // Requesting a new load lets a later tap succeed.
        Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        owner.activity.loadRewardedAd();
    }
}
