package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverZoomClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverZoomClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the options panel and turns on panning. The pan flag is set on both imageView and
        // the activity so the two agree.
        activity.bottomBar.setVisibility(View.INVISIBLE);
        activity.imageView.setPan(true);
        activity.zoomActive = true;
        activity.highlightTool(5);
        activity.brushView.setMode(0);
        activity.brushView.invalidate();
    }
}
