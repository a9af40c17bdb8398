/*
 * Short countdown shown with a dialog before a wall opens. When it ends, it closes the dialog. If
 * an interstitial ad is loaded, it shows the ad and opens the wall only after the ad is dismissed
 * or fails to show; otherwise it opens the wall at once. Every path asks the fragment to load the
 * next ad.
 */
package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class WallsAdCountdownTimer extends CountDownTimer {

	public final WallsItemSelectionCallback owner;
	public final Dialog dialog;
	public final int code;

	public WallsAdCountdownTimer(WallsItemSelectionCallback owner, Dialog dialog, int code) {
		// 700 ms in total with 50 ms ticks; onTick is empty, so only the finish matters.
		super(700, 50);
		this.owner = owner;
		this.dialog = dialog;
		this.code = code;
	}

    @Override // android.os.CountDownTimer
	public final void onFinish() {
		if (this.owner.fragment.interstitialAd != null) {
            this.owner.fragment.interstitialAd.show(this.owner.fragment.requireActivity());
			this.dialog.cancel();
			// open the wall once the ad is dismissed or fails to show
			this.owner.fragment.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    WallsFragment.openWall(owner.fragment, code);
                    owner.fragment.loadInterstitialAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show follows the dismissed path, so the wall still opens and a new
                    // ad is requested.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
			return;
		}
		// No ad is loaded, so the wall opens directly.
		this.dialog.cancel();
        WallsFragment.openWall(this.owner.fragment, this.code);
        this.owner.fragment.loadInterstitialAd();
	}

    @Override // android.os.CountDownTimer
	public final void onTick(long millisUntilFinished) {
	}
}
