package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

/**
 * Done button of BGRemoverActivity: captures mainLayout as a bitmap and passes it to the screen
 * chosen by SharedState.stickerCount.
 */
public final class BgRemoverDoneClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverDoneClickListener(BGRemoverActivity bGRemoverActivity) {
        this.activity = bGRemoverActivity;
    }

    @Override
    public void onClick(View v) {
        BGRemoverActivity bGRemoverActivity = this.activity;
        bGRemoverActivity.resetTools();
        bGRemoverActivity.highlightTool(0);
        // tool and the brushView mode go back to 0, and the picture is shown without the repair
        // tint, before capture, because buildDrawingCache renders mainLayout at once in its
        // current state.
        bGRemoverActivity.tool = 0;
        bGRemoverActivity.brushView.setMode(0);
        bGRemoverActivity.brushView.invalidate();
        bGRemoverActivity.showResult(false);
        bGRemoverActivity.imageContainer.setDrawingCacheEnabled(true);
        bGRemoverActivity.imageContainer.buildDrawingCache();
        Bitmap drawingCache = BGRemoverActivity.trimBitmap(bGRemoverActivity.imageContainer.getDrawingCache());
        bGRemoverActivity.imageContainer.destroyDrawingCache();
        // Set before branching, so even the path that returns without finishing leaves the new
        // bitmap in SharedState.
        SharedState.stickerBitmap = drawingCache;
        int i = SharedState.stickerCount;
        // Counts 1 to 4 each pick a target screen and reset the count to 0; 8 is View.GONE, hiding
        // that screen's camera layout.
        if (i == 1) {
            SharedState.stickerCount = 0;
            SharedState.stickerBitmap = drawingCache;
            ColorsView.photoImage.setImageBitmap(SharedState.stickerBitmap);
            ColorsView.cameraPhotoLayout.setVisibility(8);
        } else if (i == 2) {
            SharedState.stickerCount = 0;
            SharedState.stickerBitmap = drawingCache;
            ColorsView1.backImageView.setImageBitmap(SharedState.stickerBitmap);
            ColorsView1.cameraPhotoLayout.setVisibility(8);
        } else if (i == 3) {
            SharedState.stickerBitmap = drawingCache;
            SharedState.stickerCount = 0;
            landframes.cameraPhotoLayout.setVisibility(8);
            landframes.backImage.setImageBitmap(SharedState.stickerBitmap);
        } else if (i != 4) {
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
            landView.cameraPhotoLayout.setVisibility(8);
        }
        bGRemoverActivity.finish();
    }
}
