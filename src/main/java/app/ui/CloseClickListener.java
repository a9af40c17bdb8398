/*
 * Finishes the given inneroffbgActivity whenever the view this listener is attached to is clicked.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.inneroffbgActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final inneroffbgActivity activity;

    public CloseClickListener(inneroffbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
