/*
 * Takes a snapshot of the background-remover image area when the preview is tapped, then shows
 * that snapshot. It first returns the activity to tool 0 and hides the result view, then captures
 * the container through its drawing cache. The snapshot is stored in the activity's capturedBitmap
 * before showPreview is called.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverPreviewClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverPreviewClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetTools();
        // The tab and mode are reset, and the repair tint taken off, before capture, so the
        // snapshot reflects mode 0.
        this.activity.highlightTool(0);
        this.activity.tool = 0;
        this.activity.brushView.setMode(0);
        this.activity.brushView.invalidate();
        this.activity.showResult(false);
        // The capture must happen between buildDrawingCache and destroyDrawingCache, because
        // getDrawingCache reads the cache built here.
        this.activity.imageContainer.setDrawingCacheEnabled(true);
        this.activity.imageContainer.buildDrawingCache();
        this.activity.capturedBitmap = BGRemoverActivity.trimBitmap(this.activity.imageContainer.getDrawingCache());
        this.activity.imageContainer.destroyDrawingCache();
        this.activity.showPreview();
    }
}
