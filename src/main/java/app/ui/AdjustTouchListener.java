/*
 * Touch listener that lets the user compare the Adjust screen's filtered image with the original
 * by pressing and holding.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Adjust;

public final class AdjustTouchListener implements View.OnTouchListener {

	public final Adjust adjust;

	public AdjustTouchListener(Adjust adjust) {
		this.adjust = adjust;
	}

    // hides the filtered preview while pressed so the original shows through
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_DOWN is needed to get the rest of the gesture; up and cancel both
        // restore full opacity, so the preview never stays hidden.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adjust.gpuImageView.setAlpha(0.0f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adjust.gpuImageView.setAlpha(1.0f);
                return false;
            default:
                return true;
        }
    }
}
