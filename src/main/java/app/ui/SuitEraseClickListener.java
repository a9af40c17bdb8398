/*
 * Handles clicks for SuitEraseActivity, with mode choosing the action. Mode 0 gives the image
 * container a white pattern background; any other mode shows the bottom bar, makes the soft-edge
 * button clickable again and resets the tools.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

public final class SuitEraseClickListener implements View.OnClickListener {
    public final int mode;
    public final SuitEraseActivity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SuitEraseActivity activity = this.activity;

        // Every mode other than 0 takes the default branch.
        switch (mode) {
            case 0:
                activity.imageContainer.setBackgroundResource(R.drawable.white_pattern);
                return;
            default:
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.softEdgeButton.setClickable(true);
                activity.resetTools();
        }
    }

    public SuitEraseClickListener(SuitEraseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
