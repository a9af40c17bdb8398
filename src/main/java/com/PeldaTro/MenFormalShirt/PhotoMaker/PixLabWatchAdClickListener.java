/*
 * Runs when the dialog's watch-video button is tapped: it closes the dialog and either shows the
 * owner activity's loaded rewarded ad with the pix reward and dismiss callbacks, or reports no
 * connection and requests a load.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class PixLabWatchAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PixLabLockClickListener owner;

    public PixLabWatchAdClickListener(PixLabLockClickListener owner, Dialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        // Null means no ad is loaded yet or the last one was spent.
        if (this.owner.owner.rewardedAd != null) {
            this.owner.owner.rewardedAd.show(this.owner.owner, new PixLabRewardCallback());
            this.owner.owner.rewardedAd.setFullScreenContentCallback(new PixLabAdDismissCallback(this));
        } else {
            Toast.makeText(this.owner.owner, "No Internet", Toast.LENGTH_SHORT).show();
            this.owner.owner.loadRewardedAd();
        }
    }
}
