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
        activity.toolLayout.setVisibility(0);
        activity.offsetButton.setClickable(false);
        if (activity.mode != 4) {
            activity.autoEnabled = false;
        }
        // Visibility 4 is INVISIBLE, which keeps layout space. 0 is VISIBLE.
        activity.mainPanel.setVisibility(4);
        activity.brushPanel.setVisibility(0);
        activity.offsetPanel.setVisibility(4);
        activity.autoPanel.setVisibility(4);
        // Leaving mode 2 calls updateAuto(false) with mode already set to 4.
        if (activity.mode == 2) {
            activity.mode = 4;
            activity.updateAuto(false);
        }
        activity.drawingView.setMode(2);
        activity.mode = 4;
        activity.selectTool(4);
        // Panning is turned off in both the zoom layout and the isPanning flag, keeping the two in
        // step.
        activity.zoomLayout.setPan(false);
        activity.isPanning = false;
        activity.drawingView.invalidate();
    }
}
