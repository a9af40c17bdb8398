package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RewardedClickListener implements View.OnClickListener {
    public final AdCallbackBridge owner;
    public final Dialog dialog;
    public final int suitIndex;


    public RewardedClickListener(AdCallbackBridge owner, Dialog dialog, int suitIndex) {
        this.owner = owner;
        this.dialog = dialog;
        this.suitIndex = suitIndex;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any ad shows. With no ad loaded, a toast appears and a new ad
        // load starts.
        this.dialog.cancel();
        k6.b_2 rewardedAd = this.owner.host.rewardedAd;
        androidx.fragment.app.r_2 activity = this.owner.host.u();
        if (rewardedAd != null) {
        rewardedAd.d(activity, new q5.m_2() {
            @Override
            public final void b() {
                // Recording the index here lets the later b() callback open the editor only for a
                // suit that earned the reward.
                SharedState.rewardedIds.add(suitIndex);
            }
        });
        owner.host.rewardedAd.c(new androidx.activity.result.c_2() {
            @Override
            public final void c(q5.b_2 adError) {
                owner.host.rewardedAd = null;
            }

            @Override
            public final void b() {
                // The field is cleared before reloading so no click reuses this ad object.
                owner.host.rewardedAd = null;
                if (SharedState.rewardedIds.contains(suitIndex)) {
                    SuitTabFragment.launchEditor(owner.host, suitIndex);
                    SuitTabFragment.suitAdapter.e();
                }
                owner.host.loadRewardedAd();

            }

            @Override
            public final void e() {
            }
        });
    } else {
        Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        owner.host.loadRewardedAd();
    }
}
}
