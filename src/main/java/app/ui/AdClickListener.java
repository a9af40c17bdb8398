/*
 * Handles a tap that offers a rewarded ad for one list position. The tap closes the offer dialog
 * and shows the host fragment's rewarded ad, and earning the reward adds the position to
 * SharedState.selectedIds. When the ad is dismissed, a position in that set opens the editor and
 * refreshes the adapter, then a fresh ad is requested. With no ad loaded, the user gets a toast
 * and a load starts for the next tap.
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

public final class AdClickListener implements View.OnClickListener {

        public final ListenerHolder owner;
        public final Dialog dialog;
        /**
         * List position this tap refers to; it is the value stored in SharedState.selectedIds and
         * passed to the editor.
         */
        public final int position;

        public AdClickListener(ListenerHolder owner, Dialog dialog, int position) {
            this.owner = owner;
            this.dialog = dialog;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            dialog.cancel();

            ImageTabFragment frag = owner.host;

            RewardedAd rewardedAd = frag.rewardedAd;
            FragmentActivity activity = frag.requireActivity();

            if (rewardedAd != null) {
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public final void onUserEarnedReward(RewardItem rewardItem) {
                        SharedState.selectedIds.add(position);
                    }
                });


                // The callback goes on the ad held in the fragment field, which here is the same
                // object just shown. Dismissal and failure both clear that field, so a used ad is
                // not shown again.
                owner.host.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        owner.host.rewardedAd = null;

                        // The check also passes for a position rewarded on an earlier tap, since
                        // nothing here removes entries from the set.
                        if (SharedState.selectedIds.contains(position)) {
                            ImageTabFragment.launchEditor(owner.host, position);
                            ImageTabFragment.adapter.notifyDataSetChanged();
                        }

                        owner.host.loadRewardedAd();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        owner.host.rewardedAd = null;
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                    }
                });
            } else {
                Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
                owner.host.loadRewardedAd();
            }
        }
    }
