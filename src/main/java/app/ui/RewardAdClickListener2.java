package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RewardAdClickListener2 implements View.OnClickListener {

    public final Dialog dialog;
    public final ShareCallbackAdapter host;
    public final int position;

    public RewardAdClickListener2(ShareCallbackAdapter shareCallbackAdapter, Dialog dialog, int i) {
        this.host = shareCallbackAdapter;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The prompt closes first, whether or not an ad is available.
        dialog.cancel();

        ShareCallbackAdapter callbackAdapter = host;
        WallsFragment wallsFrag = callbackAdapter.fragment;
        k6.b_2 ad = wallsFrag.rewardedAd;

        androidx.fragment.app.r_2 r = wallsFrag.u();

        if (ad != null) {
            // This callback only records the position. The wall opens later, and only if that
            // record exists.
            ad.d(r, new q5.m_2() {
                @Override
                public final void b() {
                    SharedState.rewardedIds.add(Integer.valueOf(RewardAdClickListener2.this.position));
                }
            });
            // The ad reference is cleared after use in both b and c. Only b checks the record and
            // loads a fresh ad.
            callbackAdapter.fragment.rewardedAd.c(new androidx.activity.result.c_2() {
                @Override
                public final void b() {
                    WallsFragment wallsFrag = RewardAdClickListener2.this.host.fragment;
                    wallsFrag.rewardedAd = null;

                    if (SharedState.rewardedIds.contains(Integer.valueOf(RewardAdClickListener2.this.position))) {
                        WallsFragment.openWall(RewardAdClickListener2.this.host.fragment, RewardAdClickListener2.this.position);
                        WallsFragment.adapter.e();
                    }
                    RewardAdClickListener2.this.host.fragment.loadRewardedAd();
                }

                @Override
                public final void c(q5.b_2 adError) {
                    RewardAdClickListener2.this.host.fragment.rewardedAd = null;
                }

                @Override
                public final void e() {
                }
            });
        } else {
            // A null ad means none is loaded yet. A new load is requested so that a later tap can
            // succeed.
            Toast.makeText(r, "No Internet", Toast.LENGTH_SHORT).show();
            callbackAdapter.fragment.loadRewardedAd();
        }
    }
}
