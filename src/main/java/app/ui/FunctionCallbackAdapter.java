package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each received value unchanged to the stored function, here a CamIntentResultHandler.
 */
public final class FunctionCallbackAdapter implements OnSuccessListener<Object> {

	public final Function1<Object, Object> function;

	public FunctionCallbackAdapter(CamIntentResultHandler function) {
		this.function = function;
	}

    @Override
	public final void onSuccess(Object obj) {
		this.function.invoke(obj);
	}
}
