package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverResetClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverResetClickListener(BGRemoverActivity bGRemoverActivity) {
        this.activity = bGRemoverActivity;
    }

    /**
     * Switches to the erase tool: erase and brush panels visible, the others INVISIBLE (4), which
     * keeps their layout space.
     */
    @Override
    public void onClick(View view) {
        BGRemoverActivity bGRemoverActivity = this.activity;
        bGRemoverActivity.brushSizeLayout.setVisibility(0);
        bGRemoverActivity.restoreButton.setClickable(true);
        bGRemoverActivity.eraseOptionsLayout.setVisibility(0);
        bGRemoverActivity.autoOptionsLayout.setVisibility(4);
        bGRemoverActivity.lassoOptionsLayout.setVisibility(4);
        bGRemoverActivity.zoomOptionsLayout.setVisibility(4);
        // Leaving mode 2 also turns auto mode off; currentMode ends as 7 either way.
        if (bGRemoverActivity.currentMode == 2) {
            bGRemoverActivity.currentMode = 7;
            bGRemoverActivity.setAutoMode(false);
        }
        bGRemoverActivity.zoomView.setPan(false);
        bGRemoverActivity.isPanEnabled = false;
        // Tool index 7 goes with drawView mode 3.
        bGRemoverActivity.currentMode = 7;
        bGRemoverActivity.selectTool(7);
        bGRemoverActivity.drawView.setMode(3);
        bGRemoverActivity.drawView.invalidate();
    }
}
