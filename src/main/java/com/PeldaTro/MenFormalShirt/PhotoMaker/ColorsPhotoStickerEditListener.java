/*
 * Handles the edit actions of one sticker on the ColorsView screen: a confirmed delete, moving it
 * to the end of the stickerViews list, and selection. Every piece of state it touches is static on
 * ColorsView or SharedState, so all listener instances share one current sticker, one set of
 * labels and one set of scroll panels. Selection puts the controls into sticker mode. A confirmed
 * delete puts them back into photo mode, then drops the sticker from the list and from its parent
 * layout. The No button of the prompt uses PhotoStickerDeleteCancelListener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.crop.StickerView;
import app.crop.EditableSticker;
import app.text.TextHelper;
import app.ui.SharedState;

public final class ColorsPhotoStickerEditListener implements StickerView.StickerActionListener {
    /**
     * The sticker this listener belongs to. A confirmed delete removes this one, while the edit
     * check reads ColorsView.currentBitmapSticker.
     */
    public final StickerView sticker;
    /**
     * Serves only as the Context for the delete prompt.
     */
    public final ColorsView view;

    public ColorsPhotoStickerEditListener(ColorsView view, StickerView bitmapSticker) {
        this.view = view;
        this.sticker = bitmapSticker;
    }

    @Override
    public final void onDeleteRequested() {
        // The prompt appears only while ColorsView.currentBitmapSticker is in edit mode; otherwise
        // nothing happens.
        if (ColorsView.currentBitmapSticker.inEdit) {
            Dialog dialog = new Dialog(this.view);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            // A ColorDrawable of 0 is fully transparent, so only the layout's own content is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);
            TextHelper.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView),
                    "Do you want to delete this sticker?", Gravity.CENTER, dialog).setBackgroundDrawable(new ColorDrawable(0));
            // Back cancels the prompt the same way No does, and the sticker stays.
            dialog.setCancelable(true);
            View button = dialog.findViewById(R.id.button);
            TextView yesButton = (TextView) button;
            TextView noButton = dialog.findViewById(R.id.button1);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorsView.lockNameText.setText("Photo Lock");
                    ColorsView.opacityNameText.setText("Foto Opacity");
                    ColorsView.photoOpacityScroll.setVisibility(View.VISIBLE);
                    ColorsView.stickerOpacityScroll.setVisibility(View.GONE);
                    ColorsView.blurScroll.setVisibility(View.GONE);
                    // In photo mode the lock icon follows minStickers == 1; selectSticker uses
                    // maxStickers for sticker mode.
                    if (SharedState.minStickers == 1) {
                        ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    } else {
                        ImageView imageView = ColorsView.photoLockIcon;
                        imageView.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }
                    // Dropping it from stickerViews keeps later reorders from seeing it, and
                    // detaching it from photoImage's parent stops it drawing. currentBitmapSticker
                    // is left unchanged.
                    ColorsView.stickerViews.remove(ColorsPhotoStickerEditListener.this.sticker);
                    ((ViewGroup) ColorsView.photoImage.getParent()).removeView(ColorsPhotoStickerEditListener.this.sticker);
                    dialog.cancel();
                }
            });
            noButton.setOnClickListener(new PhotoStickerDeleteCancelListener(dialog));
            dialog.show();
        }
    }

    @Override
    public final void bringToFront(StickerView bitmapSticker) {
        // Only the list order changes here. Example: [A, B, C] with A gives index 0, remove leaves
        // [B, C], and adding at size 2 yields [B, C, A]. The sticker should be in the list; an
        // absent one gives -1, which returns early only for an empty list.
        int indexOf = ColorsView.stickerViews.indexOf(bitmapSticker);
        if (indexOf == ColorsView.stickerViews.size() - 1) {
            return;
        }
        StickerView remove = (StickerView) ColorsView.stickerViews.remove(indexOf);
        ColorsView.stickerViews.add(ColorsView.stickerViews.size(), remove);
    }

    @Override
    public final void selectSticker(StickerView bitmapSticker) {
        // Edit mode is cleared on the image sticker, if there is one, and on the old current
        // sticker before the new one takes it. currentBitmapSticker must be non-null here.
        EditableSticker imageSticker = ColorsView.currentImageSticker;
        if (imageSticker != null) {
            imageSticker.setInEdit(false);
        }
        ColorsView.currentBitmapSticker.setInEdit(false);
        ColorsView.currentBitmapSticker = bitmapSticker;
        bitmapSticker.setInEdit(true);
        ColorsView.opacityNameText.setText("Stick Opacity");
        ColorsView.lockNameText.setText("Stick Lock");
        ColorsView.photoOpacityScroll.setVisibility(View.GONE);
        ColorsView.stickerOpacityScroll.setVisibility(View.VISIBLE);
        ColorsView.blurScroll.setVisibility(View.GONE);
        if (SharedState.maxStickers == 1) {
            ImageView imageView = ColorsView.photoLockIcon;
            imageView.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ImageView imageView2 = ColorsView.photoLockIcon;
            imageView2.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }
}
