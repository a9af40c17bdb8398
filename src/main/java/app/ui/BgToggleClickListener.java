package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

/**
 * Toggles the offset panel. The first click shows it and sets the button to full alpha. The next
 * click hides it, restores the main panel and dims the button to 0.55.
 */
public final class BgToggleClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgToggleClickListener(BGRemoverActivity bGRemoverActivity) {
        this.activity = bGRemoverActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BGRemoverActivity activity = this.activity;
        // All other panels are hidden on every click, whichever way the toggle goes.
        activity.widthContainer.setVisibility(4);
        activity.thresholdContainer.setVisibility(4);
        activity.smoothContainer.setVisibility(0);
        activity.bgButtons.setVisibility(4);
        if (activity.offsetShown) {
            activity.offsetShown = false;
            activity.softEdgeButton.setAlpha(0.55F);
            activity.smoothContainer.setVisibility(4);
            activity.widthContainer.setVisibility(0);
            return;
        }
        activity.offsetShown = true;
        activity.softEdgeButton.setAlpha(1.0F);
    }
}
