/*
 * Handles a tap in the sticker picker. One special drawable opens the gallery activity. Any other
 * drawable becomes a new full-size StickerView, which is added to the ColorsView1 container and to
 * the shared static stickerViews list. The new sticker then takes edit mode from whatever sticker
 * or editable was current, using the static fields on ColorsView1, and the picker dialog is
 * cancelled.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.crop.StickerView;
import app.crop.EditableSticker;
import app.ui.SharedState;
import app.ui.StickerStackCallbacks;

public final class ColorsView1StickerPickListener implements PickerGalleryAdapter.OnStickerClickListener {
    /**
     * The host activity. It supplies the Context for new views and intents, and it owns the
     * sticker container and the picker dialog.
     */
    public final ColorsView1 colorsView;

    public ColorsView1StickerPickListener(ColorsView1 colorsView) {
        this.colorsView = colorsView;
    }

    @Override
    public final void onItemClick(int resourceId) {
        Log.d("Sticker catagiry:" + resourceId, "Sticker catagiry: " + resourceId);

        // The getpic entry adds no sticker. It sets both shared counters to 2 and then launches
        // GalleryActivity.
        if (resourceId == R.drawable.getpic) {
            SharedState.undoCount = 2;
            SharedState.stickerCount = 2;
            Intent intent = new Intent(colorsView, GalleryActivity.class);
            colorsView.startActivity(intent);
        } else {
            StickerView stickerView = new StickerView(colorsView);
            BitmapFactory.decodeResource(colorsView.getResources(), resourceId);
            stickerView.setImageResource(resourceId);
            Log.d("mViews: " + ColorsView1.stickerViews, "mViews: " + ColorsView1.stickerViews);
            stickerView.setOperationListener(new StickerStackCallbacks(stickerView));
            // MATCH_PARENT on both axes makes each sticker view cover the whole container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            colorsView.stickerContainer.addView(stickerView, params);
            ColorsView1.stickerViews.add(stickerView);
            StickerView currentSticker = ColorsView1.currentSticker;

            // Edit mode is cleared on the old current sticker and on the current editable before
            // the new sticker becomes current, so only the new one ends up in edit. Either field
            // may be null, for example when the first sticker is added.
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
            EditableSticker resourceSticker = ColorsView1.currentEditable;
            if (resourceSticker != null) {
                resourceSticker.setInEdit(false);
            }
            ColorsView1.currentSticker = stickerView;
            stickerView.setInEdit(true);
            // The picker closes only after the sticker has been added and selected.
            colorsView.stickerDialog.cancel();
        }
    }
}
