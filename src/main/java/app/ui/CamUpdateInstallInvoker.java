package app.ui;

import android.app.Activity;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Shows an install prompt only when the received state's code is 11. Every other state is ignored.
 */
public final class CamUpdateInstallInvoker extends fa.f_2 implements ea.l_2 {

    public final CamActivity activity;

    @Override
    public final Object c(Object obj) {
        p8.a_2 installState = (p8.a_2) obj;
        if (installState.b == 11) {
            Activity currentActivity = CamActivity.activity;
            CamActivity camActivity = this.activity;
            camActivity.getClass();
            View anchorView = new View(camActivity);
            Snackbar snackbar = Snackbar.h(anchorView, "An update has just been downloaded.", -2);
            // Tapping Install runs ActionClickListener with this activity and 0.
            snackbar.i("Install", new ActionClickListener(camActivity, 0));
            int color = camActivity.getResources().getColor(R.color.mcolor1);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(color);
            snackbar.j();
        }
        // The same value is returned whether or not a prompt was shown.
        return w9.e_2.a;
    }

    public CamUpdateInstallInvoker(CamActivity camActivity) {
        super(1);
        this.activity = camActivity;
    }
}
