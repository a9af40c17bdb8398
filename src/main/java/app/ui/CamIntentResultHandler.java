package app.ui;

import android.content.IntentSender;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

public final class CamIntentResultHandler extends fa.f_2 implements ea.l_2 {
    public final CamActivity activity;

    public CamIntentResultHandler(CamActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The flow starts only when info.a is 2 and the lookup is non-null. It uses updateRequestCode,
     * then attaches an install listener. A SendIntentException is logged, and the same value is
     * returned either way.
     */
    @Override // ea.l_2
    public Object c(Object result) {
        p8.a_2 info = (p8.a_2) result;
        CamActivity cam = this.activity;
        if (info.a == 2 && info.a(p8.c_2.c()) != null) {
            try {
                p8.b_2 manager = cam.appUpdateManager;
                int requestCode = cam.updateRequestCode;
                manager.a(info, cam, requestCode);
                manager = cam.appUpdateManager;
                l7.v_2 task = manager.c();
                CamUpdateInstallInvoker invoker = new CamUpdateInstallInvoker(cam);
                task.l(new ValueCallbackAdapter(invoker));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

        return w9.e_2.a;
    }
}
