package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Shows an install prompt only when the update is downloaded (install status 11). Every other state is ignored.
 */
public final class CamUpdateInstallInvoker implements kotlin.jvm.functions.Function1<Object, Object>, java.io.Serializable {

    public final CamActivity activity;

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo installState = (AppUpdateInfo) obj;
        if (installState.installStatus() == 11) {
            Activity currentActivity = CamActivity.activity;
            CamActivity camActivity = this.activity;
            camActivity.getClass();
            View anchorView = camActivity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(anchorView, "An update has just been downloaded.", -2);
            // Tapping Install runs ActionClickListener with this activity and 0.
            snackbar.setAction("Install", new ActionClickListener(camActivity, 0));
            int color = camActivity.getResources().getColor(R.color.mcolor1);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
            snackbar.show();
        }
        // The same value is returned whether or not a prompt was shown.
        return kotlin.Unit.INSTANCE;
    }

    public CamUpdateInstallInvoker(CamActivity camActivity) {
        super();
        this.activity = camActivity;
    }
}
