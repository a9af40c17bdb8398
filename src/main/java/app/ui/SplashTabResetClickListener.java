package app.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.SplashActivity;

/** The editor's colour splash screen's reset: the first tab selected, the untouched grey photo, no zoom. */
public final class SplashTabResetClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashTabResetClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity a = activity;
        // The first tab is marked selected and the other three unselected, and then all
        // four get the same text color.
        a.firstTab.setBackgroundResource(R.drawable.background_selected_color);
        a.secondTab.setBackgroundResource(R.drawable.background_unslelected);
        a.thirdTab.setBackgroundResource(R.drawable.background_unslelected);
        a.fourthTab.setBackgroundResource(R.drawable.background_unslelected);

        a.firstTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));
        a.secondTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));
        a.thirdTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));
        a.fourthTab.setTextColor(ContextCompat.getColor(a, R.color.text_color));

        a.hintView.setVisibility(View.GONE);
        // The picture returns to the untouched grey copy, and the splash view goes back to scale 1
        // and the fitted position before redraw. The strokes are cleared last.
        SplashActivity.resultBitmap = a.prepareBitmap(SplashActivity.originalBitmap);
        SplashActivity.splashView.resetState();
        SplashActivity.splashView.scaleFactor = 1.0f;
        SplashActivity.splashView.applyScaleFactor();
        SplashActivity.splashView.resetView();
        SplashActivity.splashView.refreshView();
        SplashActivity.splashView.invalidate();
        SplashActivity.history.clear();
    }
}
