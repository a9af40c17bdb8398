package app.ui;

import android.app.Activity;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

/**
 * Forwards each received value unchanged to the stored function, here a CamResultHandler.
 */
public final class FunctionCallbackAdapter implements l7.e_2 {

	public final ea.l_2 function;

	public FunctionCallbackAdapter(CamResultHandler function) {
		this.function = function;
	}

    @Override
	public final void b(Object obj) {
		ea.l_2 tmp0 = this.function;
		Activity activity = CamActivity.activity;
        fa.e_2.f(tmp0, "$tmp0");
		tmp0.c(obj);
	}
}
