/*
 * Handles the Yes button of the unlock dialog. It closes the dialog, then shows the fragment's
 * loaded rewarded ad; if none is loaded, it shows a toast and starts loading one. Earning the
 * reward adds the position to SharedState.lockedIds. When the ad is dismissed, a recorded position
 * opens its wall and refreshes the shared adapter, and a new ad is requested.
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

public final class WallsRewardAdClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final WallsItemSelectionCallback host;
    public final int position;

    public WallsRewardAdClickListener(WallsItemSelectionCallback host, Dialog dialog, int position) {
        this.host = host;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled first, so it is gone before the full-screen ad covers the
        // screen.
        dialog.cancel();

        WallsItemSelectionCallback callbackAdapter = host;
        WallsFragment wallsFrag = callbackAdapter.fragment;
        RewardedAd ad = wallsFrag.rewardedAd;

        FragmentActivity activity = wallsFrag.requireActivity();

        if (ad != null) {
            // The dismiss handler opens the wall only if this callback has already added the
            // position.
            ad.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    SharedState.lockedIds.add(Integer.valueOf(WallsRewardAdClickListener.this.position));
                }
            });
            // The ad reference is cleared after the ad is dismissed and after it fails to show.
            // Only a dismissal checks the record and loads a fresh ad.
            callbackAdapter.fragment.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    WallsFragment wallsFrag = WallsRewardAdClickListener.this.host.fragment;
                    wallsFrag.rewardedAd = null;

                    // Closing the ad without earning the reward leaves the position out, so
                    // nothing opens and the item stays locked; a fresh ad is still loaded.
                    if (SharedState.lockedIds.contains(Integer.valueOf(WallsRewardAdClickListener.this.position))) {
                        WallsFragment.openWall(WallsRewardAdClickListener.this.host.fragment, WallsRewardAdClickListener.this.position);
                        WallsFragment.adapter.notifyDataSetChanged();
                    }
                    WallsRewardAdClickListener.this.host.fragment.loadRewardedAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    WallsRewardAdClickListener.this.host.fragment.rewardedAd = null;
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            // Loading starts here, so a later tap may find an ad ready.
            callbackAdapter.fragment.loadRewardedAd();
        }
    }
}
