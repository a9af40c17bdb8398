/*
 * Handles a sticker's delete, bring-to-front and select requests by editing the shared sticker
 * list and current-sticker fields on ColorsView1. Deletion asks for confirmation first, then
 * removes the sticker from stickerViews and from the layout that holds the background image.
 * Selecting moves the edit state from the old current sticker to the new one.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import app.crop.StickerView;
import app.text.TextHelper;

/**
 * Callbacks from one StickerView on ColorsView1. The shared sticker state lives in
 * ColorsView1's static fields.
 */
public final class StickerActionListener implements StickerView.StickerActionListener {
    /**
     * view hosts the dialog; sticker is the view this listener was attached to and the one a
     * confirmed delete removes.
     */
    public final ColorsView1 view;
    public final StickerView sticker;

    public StickerActionListener(ColorsView1 view, StickerView sticker) {
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteRequested() {
        // Deletion is offered only while the current sticker is in edit mode; otherwise the
        // request is ignored.
        if (ColorsView1.currentSticker.inEdit) {
            final Dialog exitDialog = new Dialog(view);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setContentView(R.layout.exit1);

            TextView txt = exitDialog.findViewById(R.id.textView);
            TextHelper.setTextAndGetWindow(txt, "Do you want to delete this sticker?", Gravity.CENTER, exitDialog)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCancelable(true);

            TextView yesExitBtn = exitDialog.findViewById(R.id.button);
            TextView noExitBtn = exitDialog.findViewById(R.id.button1);

            yesExitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sticker is dropped from the shared list and also removed from the same
                    // parent that holds the background image.
                    ColorsView1.stickerViews.remove(sticker);
                    ((ViewGroup) ColorsView1.backImageView.getParent()).removeView(sticker);
                    exitDialog.cancel();
                }
            });
            noExitBtn.setOnClickListener(new CancelDialogClickListener(exitDialog));

            exitDialog.show();
        }
    }

    @Override
    public void bringToFront(StickerView bitmapStickerView) {
        final int idx = ColorsView1.stickerViews.indexOf(bitmapStickerView);
        // A sticker already last in the list is left where it is; only the list order changes in
        // this method.
        if (idx == ColorsView1.stickerViews.size() - 1) {
            return;
        }
        StickerView current = (StickerView) ColorsView1.stickerViews.remove(idx);
        ArrayList<View> arrayList = ColorsView1.stickerViews;
        // Adding at index size appends, so the sticker moves to the end of the list.
        arrayList.add(arrayList.size(), current);
    }

    @Override
    public void selectSticker(StickerView bitmapStickerView) {
        // The previous editable and current sticker lose edit mode before the new one gains it,
        // and reselecting the current sticker turns it off and straight back on. currentSticker
        // must not be null here.
        if (ColorsView1.currentEditable != null) {
            ColorsView1.currentEditable.setInEdit(false);
        }
        ColorsView1.currentSticker.setInEdit(false);
        ColorsView1.currentSticker = bitmapStickerView;
        ColorsView1.currentSticker.setInEdit(true);
    }
}
