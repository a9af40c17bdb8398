package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverClickListener3 implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverClickListener3(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetMenus();
        this.activity.resetButtons();
        // The tab and mode are reset before capture, so the snapshot reflects mode 0.
        this.activity.selectTab(0);
        this.activity.selectedMode = 0;
        this.activity.drawView.setMode(0);
        this.activity.drawView.invalidate();
        this.activity.contentLayout.setDrawingCacheEnabled(true);
        // The cache must be built before getDrawingCache. It is destroyed only after processBitmap
        // has used it.
        this.activity.contentLayout.buildDrawingCache();
        this.activity.capturedBitmap = BGRemoverActivity.processBitmap(this.activity.contentLayout.getDrawingCache());
        this.activity.contentLayout.destroyDrawingCache();
        this.activity.showPreview();
    }
}
