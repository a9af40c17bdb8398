/*
 * Finishes the landoffbgActivity it was built with when clicked; the clicked view is not used.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landoffbgActivity;

public final class LandOffBgCloseListener implements View.OnClickListener {
    public final landoffbgActivity activity;

    public LandOffBgCloseListener(landoffbgActivity landoffbgactivity) {
        this.activity = landoffbgactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
