package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverClickListener2 implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverClickListener2(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the options panel and turns on panning. The pan flag is set on both zoomView and
        // the activity so the two agree.
        activity.optionsLayout.setVisibility(View.INVISIBLE);
        activity.zoomView.setPan(true);
        activity.panEnabled = true;
        activity.selectTool(5);
        activity.eraseView.setMode(0);
        activity.eraseView.invalidate();
    }
}
