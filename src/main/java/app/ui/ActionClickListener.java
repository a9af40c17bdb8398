/*
 * Handles clicks for three different screens, picking the behaviour by an action code fixed at
 * construction. Each branch casts the stored activity to the type its code expects, so a
 * mismatched pair fails with a ClassCastException on the first click. Code 0 calls completeUpdate
 * on the camera activity's update manager. Code 1 opens the erase screen's exit warning, and every
 * other code dismisses the video player's popup.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Activity context;
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default.
     */
    public final int action;

    public ActionClickListener(Activity context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((CamActivity) this.context).appUpdateManager.completeUpdate();
                return;
            case 1:
                SuitEraseActivity eraseActivity = (SuitEraseActivity) this.context;
                // Each of the four panels stays VISIBLE if it already is; any other state, GONE
                // included, becomes INVISIBLE, so a hidden panel keeps its layout space.
                if (eraseActivity.widthContainer.getVisibility() == View.VISIBLE) {
                    eraseActivity.widthContainer.setVisibility(View.VISIBLE);
                } else {
                    eraseActivity.widthContainer.setVisibility(View.INVISIBLE);
                }
                if (eraseActivity.thresholdContainer.getVisibility() == View.VISIBLE) {
                    eraseActivity.thresholdContainer.setVisibility(View.VISIBLE);
                } else {
                    eraseActivity.thresholdContainer.setVisibility(View.INVISIBLE);
                }
                if (eraseActivity.smoothContainer.getVisibility() == View.VISIBLE) {
                    eraseActivity.smoothContainer.setVisibility(View.VISIBLE);
                } else {
                    eraseActivity.smoothContainer.setVisibility(View.INVISIBLE);
                }
                if (eraseActivity.bgButtons.getVisibility() == View.VISIBLE) {
                    eraseActivity.bgButtons.setVisibility(View.VISIBLE);
                } else {
                    eraseActivity.bgButtons.setVisibility(View.INVISIBLE);
                }
                // A new Dialog is built on every click and stored in exitDialog, replacing any
                // earlier reference; the window feature must be requested before setContentView or
                // the framework throws.
                eraseActivity.exitDialog = new Dialog(eraseActivity);
                eraseActivity.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                eraseActivity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                eraseActivity.exitDialog.setContentView(R.layout.warning);
                eraseActivity.exitDialog.findViewById(R.id.textView);
                eraseActivity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                eraseActivity.exitDialog.setCancelable(true);
                // The two buttons of the warning layout go to the reset and multi-action
                // listeners, both given code 1 and this activity.
                eraseActivity.exitDialog.findViewById(R.id.button).setOnClickListener(new SuitEraseResetClickListener(1, eraseActivity));
                eraseActivity.exitDialog.findViewById(R.id.button1).setOnClickListener(new MultiActionClickListener(1, eraseActivity));
                eraseActivity.exitDialog.show();
                return;
            default:
                ((VideoPlayerActivity) this.context).popupWindow.dismiss();
                return;
        }
    }
}
