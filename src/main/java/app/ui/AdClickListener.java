package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Unlocks the item at position through a rewarded ad. The dialog is always cancelled first.
 */
public final class AdClickListener implements View.OnClickListener {

        public final ListenerHolder owner;
        public final Dialog dialog;
        public final int position;

        public AdClickListener(ListenerHolder fragment, Dialog myCameradialog, int itemPosition) {
            this.owner = fragment;
            this.dialog = myCameradialog;
            this.position = itemPosition;
        }

        @Override
        public void onClick(View view) {
            dialog.cancel();

            ImageTabFragment frag = owner.host;

            k6.b_2 rewardedAd = frag.rewardedAd;
            androidx.fragment.app.r_2 activity = frag.u();

            if (rewardedAd != null) {
                // The reward callback only records position. The editor is opened later, on
                // dismissal.
                rewardedAd.d(activity, new q5.m_2() {
                    @Override
                    public final void b() {
                        SharedState.rewardedIds.add(position);
                    }
                });


                // The ad is single use and is cleared on dismissal or failure. The editor opens
                // only if the reward was recorded, and a new ad is requested after dismissal.
                owner.host.rewardedAd.c(new androidx.activity.result.c_2() {
                    @Override
                    public final void b() {
                        owner.host.rewardedAd = null;

                        if (SharedState.rewardedIds.contains(position)) {
                            ImageTabFragment.launchEditor(owner.host, position);
                            ImageTabFragment.adapter.e();
                        }

                        owner.host.loadRewardedAd();
                    }

                    @Override
                    public final void c(q5.b_2 adError) {
                        owner.host.rewardedAd = null;
                    }

                    @Override
                    public final void e() {
                    }
                });
            } else {
                // With no ad loaded, a load is requested and the user has to tap again.
                Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
                owner.host.loadRewardedAd();
            }
        }
    }
