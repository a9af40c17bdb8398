package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverClickListener(BGRemoverActivity bGRemoverActivity) {
        this.activity = bGRemoverActivity;
    }

    /**
     * Switches to the brush panel in mode 4. Auto mode is switched off unless the mode was already
     * 4.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BGRemoverActivity activity = this.activity;
        activity.bottomBar.setVisibility(0);
        activity.softEdgeButton.setClickable(false);
        if (activity.tool != 4) {
            activity.pixelHit = false;
        }
        // Visibility 4 is INVISIBLE, which keeps layout space. 0 is VISIBLE.
        activity.widthContainer.setVisibility(4);
        activity.thresholdContainer.setVisibility(0);
        activity.smoothContainer.setVisibility(4);
        activity.bgButtons.setVisibility(4);
        // Leaving mode 2 calls redrawAll(false) with tool already set to 4.
        if (activity.tool == 2) {
            activity.tool = 4;
            activity.redrawAll(false);
        }
        activity.brushView.setMode(2);
        activity.tool = 4;
        activity.highlightTool(4);
        // Panning is turned off in both the image view and the zoomActive flag, keeping the two in
        // step.
        activity.imageView.setPan(false);
        activity.zoomActive = false;
        activity.brushView.invalidate();
    }
}
