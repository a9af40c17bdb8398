/*
 * One click handler serves two screens, chosen by type. Type 0 expects a CamActivity: it snapshots
 * picsLayout and designView into SharedState and starts SuitEraseActivity. Any other value expects
 * a SuitEraseActivity and toggles its soft-edge panel the same way BgToggleClickListener does. If
 * type and activity don't match, the cast throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

public final class ModeClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public ModeClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Snapshot both layers and open the eraser screen
                CamActivity camActivity = (CamActivity) this.activity;
                // Each copy is taken while the cache is on, because turning the cache off destroys
                // the drawing cache that getDrawingCache returned.
                camActivity.picsLayout.setDrawingCacheEnabled(true);
                Bitmap bInput = Bitmap.createBitmap(camActivity.picsLayout.getDrawingCache());
                SharedState.picsBitmap = Bitmap.createBitmap(bInput, 0, 0, bInput.getWidth(), bInput.getHeight());
                camActivity.picsLayout.setDrawingCacheEnabled(false);
                camActivity.designView.setDrawingCacheEnabled(true);
                Bitmap bInput1 = Bitmap.createBitmap(camActivity.designView.getDrawingCache());
                SharedState.designBitmap = Bitmap.createBitmap(bInput1, 0, 0, bInput1.getWidth(), bInput1.getHeight());
                camActivity.designView.setDrawingCacheEnabled(false);
                // Both snapshots are already stored in SharedState when the eraser screen starts.
                camActivity.startActivity(new Intent(camActivity.getApplicationContext(), SuitEraseActivity.class));
                return;
            }
            default: {
                SuitEraseActivity eraseActivity = (SuitEraseActivity) this.activity;
                eraseActivity.widthContainer.setVisibility(View.INVISIBLE);
                eraseActivity.thresholdContainer.setVisibility(View.INVISIBLE);
                eraseActivity.smoothContainer.setVisibility(View.VISIBLE);
                eraseActivity.bgButtons.setVisibility(View.INVISIBLE);
                // If offsetShown was true, this falls back to the width row with the button
                // dimmed. Otherwise the smooth row stays visible and the flag is set.
                if (eraseActivity.offsetShown) {
                    eraseActivity.offsetShown = false;
                    eraseActivity.softEdgeButton.setAlpha(0.55F);
                    eraseActivity.smoothContainer.setVisibility(View.INVISIBLE);
                    eraseActivity.widthContainer.setVisibility(View.VISIBLE);
                } else {
                    eraseActivity.offsetShown = true;
                    eraseActivity.softEdgeButton.setAlpha(1.0F);
                }
                return;
            }
        }
    }
}
