/*
 * Switches BGRemoverActivity into its repair tool (tool 2, brush mode 1), but only once at least
 * one path has been drawn; otherwise it shows a toast. On entering from another tool while an
 * original bitmap exists, the original is drawn tinted green beneath the current result.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class RepairClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;
    public void onClick(View view) {
        BGRemoverActivity activity = this.activity;
        activity.softEdgeButton.setClickable(true);
        if (activity.paths.size() > 0) {
            activity.bottomBar.setVisibility(View.VISIBLE);
            // Skipped when tool is already 2, so repeated taps don't layer the tint again.
            if (activity.tool != 2 && activity.originalBitmap != null) {
                // Show the original image tinted green behind the current result.
                Bitmap copy = activity.editBitmap.copy(activity.editBitmap.getConfig(), false);
                activity.editCanvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
                // An alpha of 150 out of 255 leaves the original partly visible through the green.
                activity.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                activity.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
            }
            activity.widthContainer.setVisibility(View.VISIBLE);
            // INVISIBLE panels keep their layout space.
            activity.thresholdContainer.setVisibility(View.INVISIBLE);
            activity.smoothContainer.setVisibility(View.INVISIBLE);
            activity.bgButtons.setVisibility(View.INVISIBLE);
            activity.imageView.setPan(false);
            activity.zoomActive = false;
            activity.tool = 2;
            activity.highlightTool(2);
            activity.brushView.setMode(1);
            // Invalidated after the mode change so the brush view redraws with mode 1.
            activity.brushView.invalidate();
        } else {
            Toast.makeText(activity, "Photo Not Modified to Repair.", Toast.LENGTH_SHORT).show();
        }
    }

    public RepairClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }
}
