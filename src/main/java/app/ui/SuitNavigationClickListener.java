/*
 * Handles two kinds of click, chosen by mode, and casts the held activity to match that mode. Mode
 * 0 expects a CamActivity and steps its suit one back, wrapping from the first suit to the
 * twentieth and showing the drawable in CamActivity.suitImage. Any other mode expects a
 * SuitEraseActivity and switches it to tool 4 with brush mode 2, showing only the threshold panel.
 * A mode paired with the wrong activity type fails at the cast.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BrushView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.TouchImageView;

public final class SuitNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Activity activity = this.activity;
        Drawable suitDrawable;
        switch (mode) {
            case 0:
                CamActivity photoMakerActivity = (CamActivity) activity;
                Activity activity2 = CamActivity.activity;
                Resources res;
                int suitResId;
                // Steps back through the suits, wrapping from the first to the twentieth.
                if (photoMakerActivity.suitIndex == null || photoMakerActivity.suitIndex != 1) {


                    photoMakerActivity.suitIndex = Integer.valueOf(photoMakerActivity.suitIndex - 1);

                    // Indices below 10 are zero-padded to match the drawable names: 10 steps to 9
                    // and loads "suit09", while 12 steps to 11 and loads "suit11".
                    if (photoMakerActivity.suitIndex < 10) {
                        res = photoMakerActivity.getResources();
                        suitResId = photoMakerActivity.getResources().getIdentifier("suit0" + photoMakerActivity.suitIndex, "drawable", photoMakerActivity.getPackageName());

                    } else {
                        res = photoMakerActivity.getResources();
                        suitResId = photoMakerActivity.getResources().getIdentifier("suit" + photoMakerActivity.suitIndex, "drawable", photoMakerActivity.getPackageName());

                    }

                } else {
                    // At index 1 the step wraps around, so the next index is 20 and "suit20" is
                    // loaded.
                    photoMakerActivity.suitIndex = 20;
                    res = photoMakerActivity.getResources();
                    suitResId = photoMakerActivity.getResources().getIdentifier("suit" + photoMakerActivity.suitIndex, "drawable", photoMakerActivity.getPackageName());

                }

                suitDrawable = res.getDrawable(suitResId);
                // The image view is a static field of CamActivity, not read from the cast
                // instance.
                ImageView suitImage = CamActivity.suitImage;
                suitImage.setImageDrawable(suitDrawable);


                return;

            default:
                SuitEraseActivity suiteraseActivity = (SuitEraseActivity) activity;
                Bitmap maskBitmap = SuitEraseActivity.maskBitmap;
                View bottomBar = suiteraseActivity.bottomBar;
                bottomBar.setVisibility(View.VISIBLE);
                View softEdgeButton = suiteraseActivity.softEdgeButton;
                // The soft-edge button stays unclickable while tool 4 is active; the repair and
                // reset paths make it clickable again.
                softEdgeButton.setClickable(false);
                if (suiteraseActivity.tool != 4) {
                    // pixelHit is cleared only when switching in from another tool, so repeated
                    // taps on this tool keep it.
                    suiteraseActivity.pixelHit = false;
                }
                View widthContainer = suiteraseActivity.widthContainer;
                // Only the threshold panel stays visible; the other panels become INVISIBLE.
                widthContainer.setVisibility(View.INVISIBLE);
                View thresholdContainer = suiteraseActivity.thresholdContainer;
                thresholdContainer.setVisibility(View.VISIBLE);
                View smoothContainer = suiteraseActivity.smoothContainer;
                smoothContainer.setVisibility(View.INVISIBLE);
                View bgButtons = suiteraseActivity.bgButtons;
                bgButtons.setVisibility(View.INVISIBLE);
                // When coming from the repair tool, tool is set to 4 before redrawAll(false), so
                // the redraw already runs with the new tool.
                if (suiteraseActivity.tool == 2) {
                    suiteraseActivity.tool = 4;
                    suiteraseActivity.redrawAll(false);
                }
                BrushView brushView = suiteraseActivity.brushView;
                // Mode 2 here, against mode 1 for the repair tool.
                brushView.setMode(2);
                // Set on every path, including the one that skipped the tool-2 branch, before the
                // tool highlight is updated.
                suiteraseActivity.tool = 4;
                suiteraseActivity.highlightTool(4);
                TouchImageView touchImageView = suiteraseActivity.imageView;
                touchImageView.setPan(false);
                suiteraseActivity.zoomActive = false;
                View brushViewToRedraw = suiteraseActivity.brushView;
                // Invalidated last so the brush view redraws with the new mode and tool.
                brushViewToRedraw.invalidate();
        }
    }

    public SuitNavigationClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
