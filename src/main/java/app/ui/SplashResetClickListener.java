package app.ui;

import android.app.Activity;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;

/** The colour splash screen's reset: back to the untouched grey photo, erase tool, no zoom. */
public final class SplashResetClickListener implements View.OnClickListener {
    public final Activity host;

    public SplashResetClickListener(SplashLayout host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        View mainView = this.host.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.main1);
        mainView.setVisibility(View.GONE);

        // Erase becomes the highlighted tool and the other three lose their background.
        this.host.findViewById(R.id.erase).setBackgroundResource(R.drawable.splashstickers);
        this.host.findViewById(R.id.zoom).setBackgroundResource(0);
        this.host.findViewById(R.id.magic).setBackgroundResource(0);
        this.host.findViewById(R.id.repair).setBackgroundResource(0);
        this.host.findViewById(R.id.main1).setVisibility(View.VISIBLE);
        // Restart from originalBitmap: the result is rebuilt, the view returns to scale 1
        // and the history is emptied, so no earlier edit survives.
        SplashLayout.resultBitmap = ((SplashLayout) this.host).prepareBitmap(SplashLayout.originalBitmap);
        SplashLayout.splashView.resetState();
        SplashLayout.splashView.scaleFactor = 1.0f;
        SplashLayout.splashView.applyScaleFactor();
        SplashLayout.splashView.resetView();
        SplashLayout.splashView.refreshView();
        SplashLayout.history.clear();
    }
}
