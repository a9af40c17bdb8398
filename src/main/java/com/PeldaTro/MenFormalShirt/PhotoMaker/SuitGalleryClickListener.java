/*
 * Decides what a tap on a suit gallery item leads to. A locked item opens a rewarded-ad prompt.
 * Otherwise a shared counter chooses between applying the suit directly and showing a loading
 * dialog that hands off to SuitGalleryAdTimer.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ui.SuitGalleryAdsNotLoadedClickListener;
import app.ui.SharedState;
import app.ui.ViewUtils;

public class SuitGalleryClickListener implements SuitGalleryAdapter.OnItemClickListener {
    public final SuitTabFragment activity;

    public SuitGalleryClickListener(SuitTabFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int n) {
        Dialog dialog;
        // Every fifth item needs a rewarded ad unless it was unlocked already
        if (n % 5 == 0 && !SharedState.recentIds.contains(n)) {
            dialog = new Dialog(activity.requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            View yesButton = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
            View closeButton = dialog.findViewById(R.id.close);
            yesButton.setOnClickListener(new SuitGalleryUnlockClickListener(this, dialog, n));
            closeButton.setOnClickListener(new SuitGalleryAdsNotLoadedClickListener(dialog));
        } else {
            // The counter lives in SharedState and grows on every tap that reaches this branch.
            // Counts 1, 3, 5, 6 and 7 apply at once, while 2, 4, 8, 12 and so on take the ad path.
            int adCounter = ++SharedState.adCounter;
            if (adCounter != 2 && adCounter % 4 != 0) {
                SuitTabFragment.applySuit(activity, n);
                return;
            }
            dialog = new Dialog(activity.requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
            // A pending timer from an earlier tap is cancelled, so its onFinish never applies that
            // earlier position.
            if (activity.adTimer != null) {
                activity.adTimer.cancel();
            }
            activity.adTimer = new SuitGalleryAdTimer(this, dialog, n);
            activity.adTimer.start();
        }
        // Shows whichever dialog was built; the direct-apply path has already returned.
        dialog.show();
    }
}
