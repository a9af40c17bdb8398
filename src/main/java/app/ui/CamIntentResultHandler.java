package app.ui;

import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

public final class CamIntentResultHandler implements kotlin.jvm.functions.Function1<Object, Object>, java.io.Serializable {
    public final CamActivity activity;

    public CamIntentResultHandler(CamActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The flow starts only when an update is available (2) and FLEXIBLE is allowed. It uses
     * updateRequestCode, then attaches an install listener. A SendIntentException is logged, and the same value is
     * returned either way.
     */
    @Override
    public Object invoke(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        CamActivity cam = this.activity;
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                AppUpdateManager manager = cam.appUpdateManager;
                int requestCode = cam.updateRequestCode;
                manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, cam, requestCode);
                manager = cam.appUpdateManager;
                Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
                CamUpdateInstallInvoker invoker = new CamUpdateInstallInvoker(cam);
                task.addOnSuccessListener(new ValueCallbackAdapter(invoker));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
