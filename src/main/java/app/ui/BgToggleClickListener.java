/*
 * Flips the soft-edge panel on a BGRemoverActivity on each click. It first hides the width,
 * threshold and background-button rows and shows the smooth row. Then offsetShown decides the
 * result: if it was false, the smooth row stays and the button goes to full alpha.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgToggleClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgToggleClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.widthContainer.setVisibility(View.INVISIBLE);
        activity.thresholdContainer.setVisibility(View.INVISIBLE);
        activity.smoothContainer.setVisibility(View.VISIBLE);
        activity.bgButtons.setVisibility(View.INVISIBLE);
        // On this branch the smooth row is hidden again, so the net result is the width row
        // showing and the button dimmed to 0.55.
        if (activity.offsetShown) {
            activity.offsetShown = false;
            activity.softEdgeButton.setAlpha(0.55F);
            activity.smoothContainer.setVisibility(View.INVISIBLE);
            activity.widthContainer.setVisibility(View.VISIBLE);
            return;
        }
        activity.offsetShown = true;
        activity.softEdgeButton.setAlpha(1.0F);
    }
}
