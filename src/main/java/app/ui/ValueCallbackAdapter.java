package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import app.editor.BitmapReadyListener;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import java.io.Serializable;

public final class ValueCallbackAdapter implements l7.e_2, BitmapReadyListener {

	// either a Bitmap[] slot or a callback function, depending on the use
	public final Object value;

	public ValueCallbackAdapter(Serializable value) {
		this.value = value;
	}

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
		((Bitmap[]) this.value)[0] = bitmap;
	}

    /**
     * Valid only when built with a callback function as the value.
     */
    @Override
	public final void b(Object obj) {
		ea.l_2 tmp0 = (ea.l_2) this.value;
		Activity activity = CamActivity.activity;
        fa.e_2.f(tmp0, "$tmp0");
		tmp0.c(obj);
	}
}
