/*
 * Handles two suit-eraser buttons, chosen by mode. Mode 0 swaps the image container background to
 * the black pattern. Any other mode switches to tool 7: it shows the bottom bar and width
 * controls, and hides the threshold, smooth and background panels. It also turns off panning and
 * zoom, highlights tool 7 and puts the brush view in mode 3.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BrushView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.TouchImageView;

import java.util.Objects;

public final class SuitEraseToolClickListener implements View.OnClickListener {

        /**
         * 0 selects the black background; any other value activates tool 7.
         */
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
                    Bitmap bitmap = SuitEraseActivity.maskBitmap;
                    Objects.requireNonNull(suitEraseActivity, "this$0");
                    View container = suitEraseActivity.imageContainer;
                    Objects.requireNonNull(container);
                    container.setBackgroundResource(R.drawable.black_pattern);
                    return;
                default:
                    Bitmap maskBitmap = SuitEraseActivity.maskBitmap;
                    Objects.requireNonNull(suitEraseActivity, "this$0");
                    // The soft-edge button is made clickable along with the bottom bar; of the
                    // three option panels, only the width panel stays visible.
                    View bottomBar = suitEraseActivity.bottomBar;
                    Objects.requireNonNull(bottomBar);
                    bottomBar.setVisibility(View.VISIBLE);
                    View softEdgeButton = suitEraseActivity.softEdgeButton;
                    Objects.requireNonNull(softEdgeButton);
                    softEdgeButton.setClickable(true);
                    View widthContainer = suitEraseActivity.widthContainer;
                    Objects.requireNonNull(widthContainer);
                    widthContainer.setVisibility(View.VISIBLE);
                    View thresholdContainer = suitEraseActivity.thresholdContainer;
                    Objects.requireNonNull(thresholdContainer);
                    thresholdContainer.setVisibility(View.INVISIBLE);
                    View smoothContainer = suitEraseActivity.smoothContainer;
                    Objects.requireNonNull(smoothContainer);
                    smoothContainer.setVisibility(View.INVISIBLE);
                    View bgButtons = suitEraseActivity.bgButtons;
                    Objects.requireNonNull(bgButtons);
                    bgButtons.setVisibility(View.INVISIBLE);
                    // Leaving tool 2 calls redrawAll(false). Tool is set to 7 before that call, so
                    // the field already holds the new tool while it runs.
                    if (suitEraseActivity.tool == 2) {
                        suitEraseActivity.tool = 7;
                        suitEraseActivity.redrawAll(false);
                    }
                    TouchImageView touchImageView = suitEraseActivity.imageView;
                    Objects.requireNonNull(touchImageView);
                    touchImageView.setPan(false);
                    suitEraseActivity.zoomActive = false;
                    // Tool 7 is set again for the case where the previous tool was not 2, then the
                    // button row is highlighted to match.
                    suitEraseActivity.tool = 7;
                    suitEraseActivity.highlightTool(7);
                    BrushView brushView = suitEraseActivity.brushView;
                    Objects.requireNonNull(brushView);
                    // Brush mode 3 pairs with tool 7 here; invalidate makes the brush view redraw
                    // with it.
                    brushView.setMode(3);
                    BrushView brushViewToRedraw = suitEraseActivity.brushView;
                    Objects.requireNonNull(brushViewToRedraw);
                    brushViewToRedraw.invalidate();
                    return;
            }
        }
    }
