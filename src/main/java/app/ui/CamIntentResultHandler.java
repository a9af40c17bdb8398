package app.ui;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CamIntentResultHandler implements Function1<Object, Object>, Serializable {
    public final CamActivity activity;

    public CamIntentResultHandler(CamActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The flow starts only when an update is available and FLEXIBLE is allowed. It uses
     * updateRequestCode, then attaches an install listener. A SendIntentException is logged, and the same value is
     * returned either way.
     */
    @Override
    public Object invoke(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        CamActivity cam = this.activity;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                cam.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, cam, cam.updateRequestCode);
                cam.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ValueCallbackAdapter(new CamUpdateInstallInvoker(cam)));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

        return Unit.INSTANCE;
    }
}
