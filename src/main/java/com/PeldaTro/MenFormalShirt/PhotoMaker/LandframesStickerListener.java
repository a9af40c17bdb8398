/*
 * Handles a pick in the sticker picker of the landframes screen. The getpic entry sets the shared
 * counters and opens GalleryActivity for a result. Any other drawable becomes a StickerView that
 * is added full-size to mContainerView, appended to the static stickerViews list and selected,
 * then the picker dialog closes.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RelativeLayout;

import app.crop.StickerView;
import app.ui.LandframesBitmapStickerCallback;
import app.ui.SharedState;

public final class LandframesStickerListener implements PickerGalleryAdapter.OnStickerClickListener {
    public final landframes activity;

    public LandframesStickerListener(landframes landframes) {
        this.activity = landframes;
    }

    @Override
    public final void onItemClick(int drawableId) {
        Log.d("Sticker catagiry:" + drawableId, "Sticker catagiry: " + drawableId);
        landframes activity = this.activity;
        if (drawableId == R.drawable.getpic) {
            // These counters are set to 3 here; ColorsViewStickerPickListener sets them to 1 for
            // ColorsView.
            SharedState.stickerCount = 3;
            SharedState.undoCount = 3;
            // 9001 is the request code Android passes back with the result, so the caller can tell
            // this request apart.
            activity.startActivityForResult(new Intent(activity, GalleryActivity.class), 9001);
        } else {
            StickerView stickerView = new StickerView(activity);
            BitmapFactory.decodeResource(activity.getResources(), drawableId);
            stickerView.setImageResource(drawableId);
            Log.d("mViews: " + landframes.stickerViews, "mViews: " + landframes.stickerViews);
            // Edit callbacks go to LandframesBitmapStickerCallback, bound to the sticker rather than the
            // activity.
            stickerView.setOperationListener(new LandframesBitmapStickerCallback(stickerView));
            activity.mContainerView.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Appended before selectBitmapView runs, so the new sticker is already the last list
            // entry when it is selected.
            landframes.stickerViews.add(stickerView);
            landframes.selectBitmapView(stickerView);
            activity.dialog.cancel();
        }
    }
}
