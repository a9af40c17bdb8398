/*
 * Handles clicks for two screens chosen by type. With 0 it puts the suit erase screen into zoom
 * mode. With any other value it returns the splash screen to its first tab and its untouched
 * picture. The activity is cast according to type, so activity and type must match. The splash
 * branch works on static SplashActivity fields, so it acts on whatever splashView, bitmaps and
 * history those fields currently hold.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.SplashActivity;
import androidx.core.content.ContextCompat;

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
                // Zoom hides the bottom bar, enables panning, highlights tool 5 and sets brush
                // mode 0, where the repair click uses mode 1. Unlike the repair click, the tool
                // field is left unchanged.
                a.bottomBar.setVisibility(View.INVISIBLE);
                a.imageView.setPan(true);
                a.zoomActive = true;
                a.highlightTool(5);
                a.brushView.setMode(0);
                a.brushView.invalidate();

                break;
            }

            default: {
                SplashActivity a = (SplashActivity) activity;
                // Only firstTab gets the selected background. All four tabs get the same text
                // colour, so the selection shows through the background alone.
                a.firstTab.setBackgroundResource(R.drawable.background_selected_color);
                a.secondTab.setBackgroundResource(R.drawable.background_unslelected);
                a.thirdTab.setBackgroundResource(R.drawable.background_unslelected);
                a.fourthTab.setBackgroundResource(R.drawable.background_unslelected);

                a.firstTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));
                a.secondTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));
                a.thirdTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));
                a.fourthTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));


                a.hintView.setVisibility(View.GONE);
                // The picture returns to the untouched grey copy, and the splash view goes back to
                // scale 1 and the fitted position before redraw. The strokes are cleared last.
                SplashActivity.resultBitmap = a.prepareBitmap(SplashActivity.originalBitmap);
                SplashActivity.splashView.resetState();
                SplashActivity.splashView.scaleFactor = 1.0f;
                SplashActivity.splashView.applyScaleFactor();
                SplashActivity.splashView.resetView();
                SplashActivity.splashView.refreshView();
                SplashActivity.splashView.invalidate();
                SplashActivity.history.clear();

                break;
            }

        }
    }
}
