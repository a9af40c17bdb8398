/*
 * Sticker action callbacks that connect one StickerView to the editor state held in static fields
 * of landView. Selecting a sticker takes edit mode away from the current text and image stickers,
 * makes this sticker currentSticker and shows the opacity panel. Bring-to-front only reorders
 * landView.stickerViews. A delete request opens a confirmation dialog. Its OK button restores the
 * photo panel and removes the sticker held by this callback from both the list and the view tree.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.crop.StickerView;
import app.text.TextHelper;
import app.ui.SharedState;

public final class LockStickerCallback implements StickerView.StickerActionListener {

    public final landView activity;
    public final StickerView sticker;

    public LockStickerCallback(landView activity, StickerView sticker) {

        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void bringToFront(StickerView sticker){
        // Expects the sticker to be in the list: otherwise indexOf gives -1, and remove(-1) throws
        // unless the list is empty.
        int currentIndex = landView.stickerViews.indexOf(sticker);
        int topIndex = landView.stickerViews.size() - 1;
        if(currentIndex == topIndex){
            return;
        }
        StickerView topStickerView = (StickerView) landView.stickerViews.remove(currentIndex);
        // Appends at the end, so [A, B, C] with A brought forward becomes [B, C, A]. Only the list
        // order changes here, not the child order of any ViewGroup.
        landView.stickerViews.add(landView.stickerViews.size(), topStickerView);
    }

    @Override
    public final void selectSticker(StickerView sticker) {
        if (landView.currentTextSticker != null) landView.currentTextSticker.setInEdit(false);
        // currentSticker is dereferenced without a null check, so one must already be set.
        landView.currentSticker.setInEdit(false);
        landView.currentSticker = sticker;
        sticker.setInEdit(true);
        landView.opacityNameText.setText("Sticker Opacity");
        landView.lockNameText.setText("Sticker");
        landView.photoScroll.setVisibility(View.GONE);
        landView.opacityScroll.setVisibility(View.VISIBLE);
        landView.stickerScroll.setVisibility(View.GONE);
        // The lock icon shows closed when SharedState.maxStickers is 1 and open otherwise.
        if (SharedState.maxStickers==1){
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        }
        else{
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override
    public final void onDeleteRequested() {
        // The dialog appears only while currentSticker is in edit mode; otherwise the request does
        // nothing.
        if (landView.currentSticker.inEdit) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);
            TextView dialogText = dialog.findViewById(R.id.textView);
            TextHelper.setTextAndGetWindow(dialogText,"Do you want to delete this sticker?",17,dialog)
                    .setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            View okBtn = dialog.findViewById(R.id.button);
            View cancelBtn = dialog.findViewById(R.id.button1);
            okBtn.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            landView.lockNameText.setText("Photo Lock");
                            landView.opacityNameText.setText("Foto Opacity");
                            landView.photoScroll.setVisibility(View.VISIBLE);
                            landView.opacityScroll.setVisibility(View.GONE);
                            landView.stickerScroll.setVisibility(View.GONE);
                            // After deletion the lock icon follows SharedState.minStickers: closed
                            // at 1, open otherwise.
                            if (SharedState.minStickers==1){
                                landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                            }
                            else{
                                landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                            }
                            // Removes this callback's own sticker, which need not be
                            // currentSticker. The sticker is expected to be a child of
                            // backImageView's parent.
                            landView.stickerViews.remove(sticker);
                            ViewGroup parent = (ViewGroup) landView.backImageView.getParent();
                            parent.removeView(sticker);
                            dialog.cancel();
                        }
                    }
            );

            // Cancel closes the dialog through DismissOnClickListener and leaves every sticker in
            // place.
            cancelBtn.setOnClickListener(
                    new DismissOnClickListener(dialog));

            dialog.show();
        }
    }
}
