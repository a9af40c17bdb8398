/*
 * Handles the yes button of the rewarded-ad prompt for one locked item. If the fragment holds a
 * loaded RewardedAd, it is shown; the earned-reward callback adds itemId to
 * SharedState.rewardedIds. On dismissal the fragment's ad is cleared, the item opens only if it
 * was rewarded, and a new ad is requested. With no ad loaded, a toast appears and a new load
 * starts.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ItemBindingListener parent;
    public final int itemId;

    public RewardAdClickListener(ItemBindingListener parent, Dialog dialog, int itemId) {
        this.parent = parent;
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        // The prompt is cancelled first, in both branches, so it never sits under the ad or the
        // toast.
        this.dialog.cancel();
        final ItemBindingListener itemBindingListener = this.parent;
        final WallpaperTabFragment wallpaper = itemBindingListener.binding;
        final RewardedAd rewardedAd = wallpaper.rewardedAd;
        final FragmentActivity activity = wallpaper.requireActivity();
        if (rewardedAd != null) {
            // The callback passed to show records itemId in rewardedIds; only that set unlocks the
            // item.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    SharedState.rewardedIds.add(Integer.valueOf(RewardAdClickListener.this.itemId));
                }
            });
            // Attached through the fragment field, which at this point still refers to the same
            // rewardedAd that was just shown.
            itemBindingListener.binding.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    RewardAdClickListener rewardAdClickListener = RewardAdClickListener.this;
                    // A rewarded ad is shown only once, so the field is cleared here and a fresh
                    // one is requested at the end of this method.
                    rewardAdClickListener.parent.binding.rewardedAd = null;
                    if (SharedState.rewardedIds.contains(rewardAdClickListener.itemId)) {
                        WallpaperTabFragment.openWallpaper(rewardAdClickListener.parent.binding, rewardAdClickListener.itemId);
                        // The static adapter is rebound so this item's lock icon can update.
                        WallpaperTabFragment.wallpaperAdapter.notifyDataSetChanged();
                    }
                    rewardAdClickListener.parent.binding.loadRewardedAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show clears the ad but requests no new one and opens nothing.
                    RewardAdClickListener.this.parent.binding.rewardedAd = null;
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            return;
        }
        // A missing ad is reported as No Internet, and a new load is started right away.
        Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        itemBindingListener.binding.loadRewardedAd();
    }
}
