/*
 * Completes background removal. It captures activity.imageContainer as a bitmap, trims it, stores
 * it in SharedState.stickerBitmap and hands it to the screen chosen by SharedState.stickerCount,
 * then finishes the activity. The target image views and camera layouts are static fields of
 * ColorsView, ColorsView1, landframes and landView, so those screens must have set them before
 * this runs.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

public final class BgRemoverDoneClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverDoneClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetTools();
        activity.highlightTool(0);
        // tool and the brushView mode go back to 0, and the picture is shown without the repair
        // tint, before capture, because buildDrawingCache renders mainLayout at once in its
        // current state.
        activity.tool = 0;
        activity.brushView.setMode(0);
        activity.brushView.invalidate();
        activity.showResult(false);
        activity.imageContainer.setDrawingCacheEnabled(true);
        activity.imageContainer.buildDrawingCache();
        // The drawing cache is released only after trimBitmap has produced its result from it.
        Bitmap drawingCache = BGRemoverActivity.trimBitmap(activity.imageContainer.getDrawingCache());
        activity.imageContainer.destroyDrawingCache();
        // Set before the branch, so even the early return below leaves the captured bitmap in
        // SharedState.
        SharedState.stickerBitmap = drawingCache;
        int screen = SharedState.stickerCount;
        // Counts 1 to 4 each pick a target screen, reset the count to 0 and hide that screen's
        // camera layout.
        if (screen == 1) {
            SharedState.stickerCount = 0;
            SharedState.stickerBitmap = drawingCache;
            ColorsView.photoImage.setImageBitmap(SharedState.stickerBitmap);
            ColorsView.cameraPhotoLayout.setVisibility(View.GONE);
        } else if (screen == 2) {
            SharedState.stickerCount = 0;
            SharedState.stickerBitmap = drawingCache;
            ColorsView1.backImageView.setImageBitmap(SharedState.stickerBitmap);
            ColorsView1.cameraPhotoLayout.setVisibility(View.GONE);
        } else if (screen == 3) {
            SharedState.stickerBitmap = drawingCache;
            SharedState.stickerCount = 0;
            landframes.cameraPhotoLayout.setVisibility(View.GONE);
            landframes.backImage.setImageBitmap(SharedState.stickerBitmap);
        } else if (screen != 4) {
            if (SharedState.tabIndex == 1) {
                SharedState.tabIndex = 0;
                SharedState.stickerBitmap = drawingCache;
            } else {
                return;
            }
        } else {
            SharedState.stickerCount = 0;
            SharedState.stickerBitmap = drawingCache;
            landView.backImageView.setImageBitmap(SharedState.stickerBitmap);
            landView.cameraPhotoLayout.setVisibility(View.GONE);
        }
        activity.finish();
    }
}
