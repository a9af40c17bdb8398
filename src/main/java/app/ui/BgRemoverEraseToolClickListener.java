package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverEraseToolClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverEraseToolClickListener(BGRemoverActivity bGRemoverActivity) {
        this.activity = bGRemoverActivity;
    }

    /**
     * Switches to the erase tool: erase and brush panels visible, the others INVISIBLE (4), which
     * keeps their layout space.
     */
    @Override
    public void onClick(View view) {
        BGRemoverActivity bGRemoverActivity = this.activity;
        bGRemoverActivity.bottomBar.setVisibility(0);
        bGRemoverActivity.softEdgeButton.setClickable(true);
        bGRemoverActivity.widthContainer.setVisibility(0);
        bGRemoverActivity.thresholdContainer.setVisibility(4);
        bGRemoverActivity.smoothContainer.setVisibility(4);
        bGRemoverActivity.bgButtons.setVisibility(4);
        // Leaving mode 2 also turns auto mode off; tool ends as 7 either way.
        if (bGRemoverActivity.tool == 2) {
            bGRemoverActivity.tool = 7;
            bGRemoverActivity.redrawAll(false);
        }
        bGRemoverActivity.imageView.setPan(false);
        bGRemoverActivity.zoomActive = false;
        // Tool index 7 goes with brushView mode 3.
        bGRemoverActivity.tool = 7;
        bGRemoverActivity.highlightTool(7);
        bGRemoverActivity.brushView.setMode(3);
        bGRemoverActivity.brushView.invalidate();
    }
}
