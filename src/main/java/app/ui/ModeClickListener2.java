package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

/**
 * The type field picks the behaviour: 0 puts SuitEraseActivity into pan mode (the colour splash
 * screen's reset is SplashTabResetClickListener). The activity must match the type, or the cast
 * throws.
 */
public final class ModeClickListener2 implements View.OnClickListener {
    public final Activity activity;

    public ModeClickListener2(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final int type;

    @Override
    public void onClick(View view) {
        final int type = this.type;
        switch (type) {
            case 0: {
                SuitEraseActivity a = (SuitEraseActivity) activity;
                Bitmap mask = SuitEraseActivity.maskBitmap;
                // Hide the bottom bar, turn panning on, highlight tool 5 and switch the brush view
                // to mode 0.
                a.bottomBar.setVisibility(View.INVISIBLE);
                a.imageView.setPan(true);
                a.zoomActive = true;
                a.highlightTool(5);
                a.brushView.setMode(0);
                a.brushView.invalidate();

                break;
            }


        }
    }
}
