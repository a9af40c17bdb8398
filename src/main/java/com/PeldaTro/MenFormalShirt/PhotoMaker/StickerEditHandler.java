/*
 * Handles the actions one StickerView raises on the landframes screen: moving it to the end of the
 * static stickerViews list, taking over edit mode, and deleting it after a confirmation dialog.
 * Shared state lives in static fields of landframes. The instance keeps only the activity, used
 * for the dialog, and the sticker it was created for, which is the one removed on delete.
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

import app.crop.StickerView;
import app.text.TextHelper;

public final class StickerEditHandler implements StickerView.StickerActionListener {
    public final StickerView sticker;
    public final landframes activity;

    @Override
    public final void bringToFront(StickerView bitmapStickerView) {
        // A sticker that is already last is left alone. Example: with stickers A, B, C, calling
        // this on A gives B, C, A.
        int indexOf = landframes.stickerViews.indexOf(bitmapStickerView);

        if (indexOf == landframes.stickerViews.size() - 1) {
            return;
        } else {
            StickerView view = (StickerView) landframes.stickerViews.remove(indexOf);
            // Adding at size() appends, so the sticker ends up last in the list. Only the list
            // order changes here; views in the layout are not reordered.
            landframes.stickerViews.add(landframes.stickerViews.size(), view);
        }
    }

    @Override
    public final void selectSticker(StickerView bitmapStickerView) {
        // selectedResourceView is null-checked, but selectedBitmapView is used without a check, so
        // it must already be set before any sticker is selected.
        if (landframes.selectedResourceView != null) {
            landframes.selectedResourceView.setInEdit(false);
        }
        landframes.selectedBitmapView.setInEdit(false);
        landframes.selectedBitmapView = bitmapStickerView;
        bitmapStickerView.setInEdit(true);
    }

    @Override
    public final void onDeleteRequested() {

        // The confirmation appears only while the selected bitmap sticker is in edit mode;
        // otherwise the request does nothing.
        if (landframes.selectedBitmapView.inEdit) {

            Dialog dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.exit1);
            TextView textView = dialog.findViewById(R.id.textView);


            // TextHelper sets the prompt text and returns the dialog's window, whose background is
            // then made transparent as well.
            TextHelper.setTextAndGetWindow(
                    textView,
                    "Do you want to delete this sticker?",
                    Gravity.CENTER,
                    dialog
            ).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(true);
            TextView btnDelete = dialog.findViewById(R.id.button);
            TextView btnCancel = dialog.findViewById(R.id.button1);
            btnDelete.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sticker leaves the shared list and the view group that holds
                    // effectImage. It disappears from the screen only if it was added to that same
                    // parent.
                    landframes.stickerViews.remove(StickerEditHandler.this.sticker);
                    ((ViewGroup) landframes.effectImage.getParent()).removeView(StickerEditHandler.this.sticker);
                    dialog.cancel();
                }
            } );
            // Cancel dismisses the dialog and keeps the sticker.
            btnCancel.setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        }
    }

    public StickerEditHandler(landframes activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }
}
