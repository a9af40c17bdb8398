package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

/**
 * Mode 0 sets the black pattern background. Any other mode switches to tool 7 with brush mode 3.
 */
public final class SuitEraseToolClickListener implements View.OnClickListener {

        public final int mode;
        public final SuitEraseActivity activity;

        public SuitEraseToolClickListener(SuitEraseActivity suitEraseActivity, int mode) {
            this.mode = mode;
            this.activity = suitEraseActivity;
        }

        @Override
        public final void onClick(View view) {
            int mode = this.mode;
            SuitEraseActivity suitEraseActivity = this.activity;
            switch (mode) {
                case 0:
                    suitEraseActivity.imageContainer.setBackgroundResource(R.drawable.black_pattern);
                    return;
                default:
                    // Shows the bottom bar and width controls and hides the threshold, smooth and
                    // background panels.
                    suitEraseActivity.bottomBar.setVisibility(View.VISIBLE);
                    suitEraseActivity.softEdgeButton.setClickable(true);
                    suitEraseActivity.widthContainer.setVisibility(View.VISIBLE);
                    suitEraseActivity.thresholdContainer.setVisibility(View.INVISIBLE);
                    suitEraseActivity.smoothContainer.setVisibility(View.INVISIBLE);
                    suitEraseActivity.bgButtons.setVisibility(View.INVISIBLE);
                    // When leaving tool 2, tool is set to 7 before redrawAll(false), so the redraw
                    // sees the new tool.
                    if (suitEraseActivity.tool == 2) {
                        suitEraseActivity.tool = 7;
                        suitEraseActivity.redrawAll(false);
                    }
                    // Panning is turned off and the zoom flag cleared while this tool is active.
                    suitEraseActivity.imageView.setPan(false);
                    suitEraseActivity.zoomActive = false;
                    // Set unconditionally, so every earlier tool ends at 7.
                    suitEraseActivity.tool = 7;
                    suitEraseActivity.highlightTool(7);
                    suitEraseActivity.brushView.setMode(3);
                    // Redraws the brush view with mode 3.
                    suitEraseActivity.brushView.invalidate();
                    return;
            }
        }
    }
