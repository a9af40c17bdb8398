package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Waits 700 ms before acting. The 50 ms ticks are ignored.
 */
public final class AdLoadTimer extends CountDownTimer {
    public final AdCallbackBridge owner;
    public final Dialog dialog;
    public final int requestCode;

    public AdLoadTimer(AdCallbackBridge owner, Dialog dialog, int requestCode) {
        super(700, 50);
        this.owner = owner;
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final AdCallbackBridge bridge = owner;
        final SuitTabFragment f = bridge.host;
        Dialog d = dialog;
        final int code = requestCode;
        // With an ad, the dialog is cancelled after the show call and the editor opens from
        // callback b with the same request code. Without one, the dialog is cancelled and the
        // editor opens at once. Either way the ad reload follows the launch.
        if (f.interstitialAd != null) {
            final c6.a_2 ad = f.interstitialAd;
            ad.e(f.u());
            d.cancel();
            f.interstitialAd.c(new androidx.activity.result.c_2() {
                @Override
                public void b() {
                    SuitTabFragment.launchEditor(f, code);
                    f.loadInterstitialAd();
                }

                @Override
                public void d() {
                }

                @Override
                public void c(q5.b_2 e) {
                }

                @Override
                public void e() {
                }
            });
        } else {
            d.cancel();
            SuitTabFragment.launchEditor(f, code);
            f.loadInterstitialAd();
        }
    }
}
