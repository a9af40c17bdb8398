/*
 * Handles the watch-ad button in a suit's dialog. It closes the dialog, shows the host fragment's
 * preloaded rewarded ad, and records the suit in SharedState.favoriteIds when the reward is
 * earned. When the ad is dismissed it opens the editor for that suit if it is recorded, then loads
 * a fresh ad. If no ad is loaded, it shows a toast and starts a new load instead.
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

public final class RewardedClickListener implements View.OnClickListener {
    public final AdCallbackBridge owner;
    public final Dialog dialog;
    /**
     * This value is both the entry added to favoriteIds and the position passed to launchEditor,
     * so it must be a valid index into the fragment's imageIds (0 to 19).
     */
    public final int suitIndex;


    public RewardedClickListener(AdCallbackBridge owner, Dialog dialog, int suitIndex) {
        this.owner = owner;
        this.dialog = dialog;
        this.suitIndex = suitIndex;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        RewardedAd rewardedAd = this.owner.host.rewardedAd;
        FragmentActivity activity = this.owner.host.requireActivity();
        if (rewardedAd != null) {
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem rewardItem) {
                // Recording the index here lets the later dismissed callback open the editor only for a
                // suit that earned the reward.
                SharedState.favoriteIds.add(suitIndex);
            }
        });
        // The content callback is set on the same ad object that was just shown, so its dismissal
        // and failure events come back here.
        owner.host.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                owner.host.rewardedAd = null;
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
                // A rewarded ad can be shown only once, so the field is cleared and a new load
                // starts at the end of this method.
                owner.host.rewardedAd = null;
                // Once an index is in favoriteIds, every later dismissal for that suit opens the
                // editor without a new reward.
                if (SharedState.favoriteIds.contains(suitIndex)) {
                    OnSecondTabFragment.launchEditor(owner.host, suitIndex);
                    // Refreshes every row of the adapter that the fragment published statically.
                    OnSecondTabFragment.suitAdapter.notifyDataSetChanged();
                }
                owner.host.loadRewardedAd();

            }

            @Override
            public final void onAdShowedFullScreenContent() {
            }
        });
    } else {
        // With no loaded ad the click only reports the problem and requests another ad. The user
        // must click again once it loads.
        Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        owner.host.loadRewardedAd();
    }
}
}
