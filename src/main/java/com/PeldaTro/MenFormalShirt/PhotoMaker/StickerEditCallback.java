/*
 * Sticker action callbacks that bind one StickerView to the editor state kept in static fields of
 * landView. Selection moves edit mode and currentSticker to the sticker and switches the panels to
 * opacity. Bring-to-front changes only the order of landView.stickerViews. A delete request shows
 * a confirmation dialog. Its OK button relabels the lock as "Photo", returns to the photo panel
 * and removes this callback's sticker from the list and from backImageView's parent.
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

public final class StickerEditCallback implements StickerView.StickerActionListener {

    public final landView activity;
    public final StickerView sticker;

    public StickerEditCallback(landView activity, StickerView sticker) {

        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void bringToFront(StickerView sticker){
        // indexOf gives -1 for a sticker that is not listed; remove(-1) then throws unless the
        // list is empty, where -1 also equals topIndex.
        int currentIndex = landView.stickerViews.indexOf(sticker);
        int topIndex = landView.stickerViews.size() - 1;
        if(currentIndex == topIndex){
            return;
        }
        StickerView topStickerView = (StickerView) landView.stickerViews.remove(currentIndex);
        // Inserting at size() appends, so [A, B, C] with B brought forward becomes [A, C, B]. No
        // view is reordered here.
        landView.stickerViews.add(landView.stickerViews.size(), topStickerView);
    }

    @Override
    public final void selectSticker(StickerView sticker) {
        // The text sticker may be null, but currentSticker is used unchecked and must already be
        // set.
        if (landView.currentTextSticker != null) landView.currentTextSticker.setInEdit(false);
        landView.currentSticker.setInEdit(false);
        landView.currentSticker = sticker;
        sticker.setInEdit(true);
        landView.lockNameText.setText("Sticker");
        landView.opacityNameText.setText("Sticker Opacity");
        landView.opacityScroll.setVisibility(View.VISIBLE);
        landView.photoScroll.setVisibility(View.GONE);
        landView.stickerScroll.setVisibility(View.GONE);
        // The lock icon is closed when SharedState.maxStickers is 1 and open otherwise.
        if (SharedState.maxStickers==1){
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        }
        else{
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }

    @Override
    public final void onDeleteRequested() {
        // A delete request is ignored unless currentSticker is in edit mode.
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
                            landView.lockNameText.setText("Photo");
                            landView.opacityNameText.setText("Foto Opacity");
                            landView.photoScroll.setVisibility(View.VISIBLE);
                            landView.opacityScroll.setVisibility(View.GONE);
                            landView.stickerScroll.setVisibility(View.GONE);
                            // This lock icon follows SharedState.minStickers, while selectSticker
                            // uses maxStickers.
                            if (SharedState.minStickers==1){
                                landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                            }
                            else{
                                landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                            }
                            // Removes the sticker this callback was built with, whether or not it
                            // is currentSticker, and detaches it from backImageView's parent.
                            landView.stickerViews.remove(sticker);
                            ViewGroup parent = (ViewGroup) landView.backImageView.getParent();
                            parent.removeView(sticker);
                            dialog.cancel();
                        }
                    }
            );

            // The cancel button only closes the dialog, through CancelDialogListener.
            cancelBtn.setOnClickListener(
                    new CancelDialogListener(dialog));

            dialog.show();
        }
    }
}
