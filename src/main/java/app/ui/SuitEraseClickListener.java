package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

/**
 * One class serves two buttons, chosen by mode. Mode 0 shows the patterned background. Any other
 * value shows the bottom bar, re-enables soft edge and resets the tools.
 */
public final class SuitEraseClickListener implements View.OnClickListener {
    public final int mode;
    public final SuitEraseActivity activity;

    @Override
    public final void onClick(View view2) {
        int mode = this.mode;
        SuitEraseActivity activity = this.activity;

        switch (mode) {
            case 0:
                Bitmap maskBitmap = SuitEraseActivity.maskBitmap;
                View imageContainer = activity.imageContainer;
                imageContainer.setBackgroundResource(R.drawable.white_pattern);
                return;
            default:
                Bitmap maskBitmap2 = SuitEraseActivity.maskBitmap;
                View bottomBar2 = activity.bottomBar;
                bottomBar2.setVisibility(View.VISIBLE);
                View softEdgeButton2 = activity.softEdgeButton;
                softEdgeButton2.setClickable(true);
                activity.resetTools();
        }
    }

    public SuitEraseClickListener(SuitEraseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
