/*
 * Adapter usable as either a bitmap-ready listener or a success listener, casting its stored value
 * to the type each callback expects.
 */
package app.ui;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnSuccessListener;

import app.editor.BitmapReadyListener;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import java.io.Serializable;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAdapter implements OnSuccessListener<Object>, BitmapReadyListener {

	// either a Bitmap[] slot or a callback function, depending on the use
	public final Object value;

	public ValueCallbackAdapter(Serializable value) {
		this.value = value;
	}

    /**
     * As a bitmap listener, value must be a Bitmap array with at least one slot; slot 0 receives
     * the bitmap.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
		((Bitmap[]) this.value)[0] = bitmap;
	}

    /**
     * As a success listener, value must be a function, which receives the result unchanged.
     */
    @Override
	public final void onSuccess(Object obj) {
		((Function1<Object, Object>) this.value).invoke(obj);
	}
}
