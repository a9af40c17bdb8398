/*
 * Closes the unlock dialog, then shows the owner activity's rewarded ad with
 * SplashBgRewardCallback and SplashBgAdDismissCallback attached; if no ad is loaded it shows a No
 * Internet toast and requests one.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class SplashBgWatchAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SplashBgLockClickListener owner;

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        // owner.owner is the Getphoto activity; its rewardedAd is null after each dismissal or
        // failed show, since the dismiss callback clears it.
        if (this.owner.owner.rewardedAd != null) {
            this.owner.owner.rewardedAd.show(this.owner.owner, new SplashBgRewardCallback());
            this.owner.owner.rewardedAd.setFullScreenContentCallback(new SplashBgAdDismissCallback(this));
        } else {
            Toast.makeText(this.owner.owner, "No Internet", Toast.LENGTH_SHORT).show();
            this.owner.owner.loadRewardedAd();
        }
    }

    public SplashBgWatchAdClickListener(SplashBgLockClickListener lockClickListener, Dialog dialog) {
        super();
        this.owner = lockClickListener;
        this.dialog = dialog;
    }
}
