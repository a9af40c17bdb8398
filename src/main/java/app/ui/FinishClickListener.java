/*
 * Click listener that closes the landframeActivity it was given by calling finish on every tap.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landframeActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final landframeActivity activity;

    public FinishClickListener(landframeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
