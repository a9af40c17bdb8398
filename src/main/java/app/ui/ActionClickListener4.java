/*
 * Handles a click in one of two ways chosen by type. With 0 it switches the suit erase screen to
 * its repair tool, and with any other value it dismisses a dialog. The target is cast according to
 * type, so the constructor's type and target must match or the cast throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

public final class ActionClickListener4 implements View.OnClickListener {
    public final Object target;

    public ActionClickListener4(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final int type;

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                SuitEraseActivity a = (SuitEraseActivity) target;
                a.softEdgeButton.setClickable(true);
                // Repair opens only once at least one path has been recorded. With none, a short
                // toast is shown and nothing else changes, though softEdgeButton has already been
                // made clickable.
                if (a.paths.size() > 0) {
                    a.bottomBar.setVisibility(View.VISIBLE);

                    // Runs only when the current tool isn't 2 and the original exists. The original
                    // is drawn first, then a translucent green tint over it, then an unmodifiable
                    // copy of editBitmap on top.
                    if (a.tool != 2 && a.originalBitmap != null) {
                        int color = Color.argb(150, 0, 255, 20);
                        Bitmap copy = a.editBitmap.copy(a.editBitmap.getConfig(), false);
                        a.editCanvas.drawBitmap(a.originalBitmap, 0, 0, null);
                        a.editCanvas.drawColor(color);
                        a.editCanvas.drawBitmap(copy, 0, 0, null);
                    }
                    a.widthContainer.setVisibility(View.VISIBLE);
                    a.thresholdContainer.setVisibility(View.INVISIBLE);
                    a.smoothContainer.setVisibility(View.INVISIBLE);
                    a.bgButtons.setVisibility(View.INVISIBLE);
                    a.imageView.setPan(false);
                    a.zoomActive = false;
                    // tool is set to 2 only after the redraw check above. A second click while
                    // repair is already active therefore skips the tint redraw.
                    a.tool = 2;
                    a.highlightTool(2);
                    a.brushView.setMode(1);
                    a.brushView.invalidate();
                } else {
                    Toast.makeText(a, "Photo Not Modified to Repair.", Toast.LENGTH_SHORT).show();
                }

                break;
            }

            // Every type other than 0 ends up here, so target must be a Dialog.
            default: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();

                break;
            }

        }
    }
}
