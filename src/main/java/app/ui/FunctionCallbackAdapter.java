package app.ui;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

/**
 * Forwards each received value unchanged to the stored function, here a CamIntentResultHandler.
 */
public final class FunctionCallbackAdapter implements OnSuccessListener<Object> {

	public final kotlin.jvm.functions.Function1<Object, Object> function;

	public FunctionCallbackAdapter(CamIntentResultHandler function) {
		this.function = function;
	}

    @Override
	public final void onSuccess(Object obj) {
		kotlin.jvm.functions.Function1<Object, Object> tmp0 = this.function;
		Activity activity = CamActivity.activity;
        java.util.Objects.requireNonNull(tmp0, "$tmp0");
		tmp0.invoke(obj);
	}
}
