/*
 * Reacts to a pick in the sticker gallery of ColorsView. The getpic entry sets the shared counters
 * and opens GalleryActivity. Any other drawable becomes a new StickerView that is wired to
 * ColorsStickerEditListener, added full-size to the sticker container, appended to stickerViews
 * and activated.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.crop.StickerView;
import app.ui.SharedState;

public final class ColorsViewStickerPickListener implements PickerGalleryAdapter.OnStickerClickListener {
    public final ColorsView view;

    public ColorsViewStickerPickListener(ColorsView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int drawableId) {
        Log.d("Sticker catagiry:" + drawableId, "Sticker catagiry: " + drawableId);
        ColorsView view = this.view;
        if (drawableId == R.drawable.getpic) {
            // The counters are set before the gallery opens; startActivity is used, so no result
            // comes back to this listener.
            SharedState.stickerCount = 1;
            SharedState.undoCount = 1;
            view.startActivity(new Intent(view, GalleryActivity.class));
        } else {
            ImageView imageView = ColorsView.backgroundImage;
            StickerView bitmapSticker = new StickerView(view);
            BitmapFactory.decodeResource(view.getResources(), drawableId);
            bitmapSticker.setImageResource(drawableId);
            Log.d("mViews: " + ColorsView.stickerViews, "mViews: " + ColorsView.stickerViews);
            bitmapSticker.setOperationListener(new ColorsStickerEditListener(view, bitmapSticker));
            view.stickerContainer.addView(bitmapSticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Appended last, so the new sticker starts at the end of stickerViews, where
            // bringToFront keeps the edited one.
            ColorsView.stickerViews.add(bitmapSticker);
            ColorsView.activateSticker(bitmapSticker);
            // The opacity seek bar is reset to 0 for the new sticker, and the picker dialog
            // stickDialog is closed.
            view.opacitySeekBar.setProgress(0);
            view.stickDialog.cancel();
        }
    }
}
