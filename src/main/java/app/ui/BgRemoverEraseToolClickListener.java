package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverEraseToolClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverEraseToolClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches to the erase tool: erase and brush panels visible, the others INVISIBLE, which
     * keeps their layout space.
     */
    @Override
    public void onClick(View view) {
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.softEdgeButton.setClickable(true);
        activity.widthContainer.setVisibility(View.VISIBLE);
        activity.thresholdContainer.setVisibility(View.INVISIBLE);
        activity.smoothContainer.setVisibility(View.INVISIBLE);
        activity.bgButtons.setVisibility(View.INVISIBLE);
        // Leaving mode 2 also turns auto mode off; tool ends as 7 either way.
        if (activity.tool == 2) {
            activity.tool = 7;
            activity.redrawAll(false);
        }
        activity.imageView.setPan(false);
        activity.zoomActive = false;
        // Tool index 7 goes with brushView mode 3.
        activity.tool = 7;
        activity.highlightTool(7);
        activity.brushView.setMode(3);
        activity.brushView.invalidate();
    }
}
