/*
 * Handles a successful app update info query for Getphoto. If the update is already downloaded, it
 * shows an indefinite snackbar anchored on the message view with an Install action, and tints the
 * action text from the app's colors.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

public final class GetphotoUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final Getphoto activity;

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        Getphoto getphoto = this.activity;
        // Only DOWNLOADED shows the prompt; any other state changes nothing.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // Snackbar.make searches upward from this view for a parent to attach to, so
            // R.id.message must be in the current layout or make throws.
            View messageView = getphoto.findViewById(R.id.message);
            Snackbar snackbar = Snackbar.make(messageView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
            // Install is handled by GetphotoDialogClickListener, which forwards the click to
            // the update manager.
            snackbar.setAction("Install", new GetphotoDialogClickListener(getphoto));
            // Only the action text is tinted, and the message keeps its default color. The cast on
            // the next line relies on the content layout being the snackbar view's first child.
            int color = getphoto.getResources().getColor(R.color.mcolor);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
            snackbar.show();
        }
    }

    public GetphotoUpdateListener(Getphoto getphoto) {
        this.activity = getphoto;
    }
}
