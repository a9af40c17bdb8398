package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverAutoClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverAutoClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches to the brush panel in mode 4. Auto mode is switched off unless the mode was already
     * 4.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.softEdgeButton.setClickable(false);
        if (activity.tool != 4) {
            activity.pixelHit = false;
        }
        // INVISIBLE keeps layout space.
        activity.widthContainer.setVisibility(View.INVISIBLE);
        activity.thresholdContainer.setVisibility(View.VISIBLE);
        activity.smoothContainer.setVisibility(View.INVISIBLE);
        activity.bgButtons.setVisibility(View.INVISIBLE);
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
