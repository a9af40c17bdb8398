/*
 * Receives update info for the Getphoto screen. It starts a flow only when a flexible update is
 * both available and allowed, and uses request code 17326 for it. After that it registers
 * GetphotoUpdateListener on a fresh update-info query. In every other case it returns without
 * acting.
 */
package app.ui;

import android.content.IntentSender;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class GetphotoResultListener implements OnSuccessListener<AppUpdateInfo> {
    public final Getphoto activity;

    public GetphotoResultListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        Getphoto a = activity;

        // Returns early unless an update is available and a flexible update is allowed. On
        // SendIntentException, the task listener is never attached.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }

        if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return;
        }
        try {
            // The activity is passed as host, so the flow's result is delivered to it under
            // request code 17326.
            a.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, a, 17326);
            a.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new GetphotoUpdateListener(a));
        } catch (IntentSender.SendIntentException ex) {
            ex.printStackTrace();
        }
    }
}
