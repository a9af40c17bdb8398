/*
 * Kotlin function object that receives an AppUpdateInfo and returns Unit, so it can be passed
 * where a one-argument Kotlin callback is expected. In the downloaded state it shows a snackbar
 * with an Install action on the activity's root content view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows an install prompt only when the update is downloaded. Every other state is ignored.
 */
public final class CamUpdateInstallInvoker implements Function1<Object, Object>, Serializable {

    public final CamActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast unchecked, so anything that is not an AppUpdateInfo throws
        // ClassCastException.
        AppUpdateInfo installState = (AppUpdateInfo) obj;
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            CamActivity camActivity = this.activity;
            View anchorView = camActivity.findViewById(android.R.id.content);
            // LENGTH_INDEFINITE keeps the prompt on screen until it is dismissed or its action is
            // tapped.
            Snackbar snackbar = Snackbar.make(anchorView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Install", new ActionClickListener(camActivity, 0));
            // The single-argument getColor applies no theme. The next line takes the snackbar
            // view's first child as its SnackbarContentLayout and throws if that layout differs.
            int color = camActivity.getResources().getColor(R.color.mcolor1);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
            snackbar.show();
        }
        return Unit.INSTANCE;
    }

    public CamUpdateInstallInvoker(CamActivity activity) {
        super();
        this.activity = activity;
    }
}
