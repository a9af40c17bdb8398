/*
 * Reacts to one sticker's delete, bring-to-front and select requests on the landView editor,
 * reading and writing landView's static sticker list, current sticker and panel views. Deleting
 * asks for confirmation first. On Yes the panel returns to photo mode and the sticker passed to
 * the constructor leaves both stickerViews and the view hierarchy; No just cancels the dialog.
 * Selecting takes edit mode away from the current text and image stickers and gives it to the
 * chosen one.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.crop.StickerView;
import app.ui.SharedState;
import app.text.TextHelper;

public final class StickerMenuCallbackAlt implements StickerView.StickerActionListener {

    public final StickerView sticker;
    public final landView owner;

    public StickerMenuCallbackAlt(landView owner, StickerView sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteRequested() {
        landView view = owner;

        // Nothing happens unless the current sticker is being edited, and it must not be null
        // here.
        if (landView.currentSticker.inEdit) {
            Dialog dialog = new Dialog(view);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView((int) R.layout.exit1);

            TextView textView = dialog.findViewById(R.id.textView);
            TextHelper.setTextAndGetWindow(textView, "Do you want to delete this sticker?", Gravity.CENTER, dialog).setBackgroundDrawable(new ColorDrawable(0));

            dialog.setCancelable(true);

            TextView yesButton = dialog.findViewById(R.id.button);
            TextView noButton = dialog.findViewById(R.id.button1);

            yesButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View finalDialog) {
                    landView.lockNameText.setText("Photo");
                    landView.opacityNameText.setText("Foto Opacity");
                    landView.photoScroll.setVisibility(View.VISIBLE);
                    landView.opacityScroll.setVisibility(View.GONE);
                    landView.stickerScroll.setVisibility(View.GONE);

                    // The lock icon shows locked only when SharedState.minStickers is exactly 1,
                    // and open for any other value.
                    if (SharedState.minStickers == 1) {
                        landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    } else {
                        landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }

                    landView.stickerViews.remove(sticker);
                    ((ViewGroup) landView.backImageView.getParent()).removeView(sticker);
                    dialog.cancel();
                }
            });

            noButton.setOnClickListener(new StickerMenuCancelListenerAlt(dialog));

            dialog.show();
        }
    }

    @Override
    public void bringToFront(StickerView sticker) {
        int index = landView.stickerViews.indexOf(sticker);
        // A sticker already last returns early; otherwise it is pulled out and re-added at the
        // end. The sticker must be in the list: indexOf gives -1 for a missing one, and remove(-1)
        // then throws unless the list is empty.
        if (index == landView.stickerViews.size() - 1) return;

        StickerView sticker2 = (StickerView) landView.stickerViews.remove(index);
        landView.stickerViews.add(landView.stickerViews.size(), sticker2);
    }

    @Override
    public void selectSticker(StickerView sticker) {
        if (landView.currentTextSticker != null) {
            landView.currentTextSticker.setInEdit(false);
        }
        landView.currentSticker.setInEdit(false);

        landView.currentSticker = sticker;
        sticker.setInEdit(true);

        landView.lockNameText.setText("Sticker");
        landView.opacityNameText.setText("Sticker Opacity");
        landView.opacityScroll.setVisibility(View.VISIBLE);
        landView.photoScroll.setVisibility(View.GONE);
        landView.stickerScroll.setVisibility(View.GONE);

        // Here the lock state follows SharedState.maxStickers, not minStickers as in the delete
        // path.
        if (SharedState.maxStickers == 1) {
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }
}
