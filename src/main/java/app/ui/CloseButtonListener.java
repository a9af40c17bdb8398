/*
 * Click handler that finishes its inneroffsuitActivity, closing that screen and returning to
 * whatever is below it in the back stack.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.inneroffsuitActivity;

public final class CloseButtonListener implements View.OnClickListener {
    public final inneroffsuitActivity activity;

    public CloseButtonListener(inneroffsuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
