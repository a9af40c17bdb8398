package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.crop.BitmapSticker;
import app.crop.ImageSticker;
import app.text.TextHelper;
import app.ui.SharedState;

/**
 * Same edit callbacks as ColorsStickerEditListener: confirmed delete, keeping the edited sticker
 * last in stickerViews, and switching the panels to sticker mode.
 */
public final class ColorsStickerEditListenerB implements BitmapSticker.OperationListener {
    public final BitmapSticker sticker;
    public final ColorsView view;

    public ColorsStickerEditListenerB(ColorsView view, BitmapSticker bitmapSticker) {
        this.view = view;
        this.sticker = bitmapSticker;
    }

    @Override
    public final void onDeleted() {
        // The prompt appears only while ColorsView.currentSticker is in edit mode; otherwise
        // nothing happens.
        if (ColorsView.currentSticker.inEdit) {
            Dialog dialog = new Dialog(this.view);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.exit1);
            TextHelper.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView),
                    "Do you want to delete this sticker?", 17, dialog).setBackgroundDrawable(new ColorDrawable(0));
            // Back or an outside tap cancels the dialog and keeps the sticker.
            dialog.setCancelable(true);
            View button = dialog.findViewById(R.id.button);
            TextView yesButton = (TextView) button;
            TextView noButton = (TextView) dialog.findViewById(R.id.button1);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // Confirming puts the panels back in photo mode: labels, visible layout and
                    // lock icon.
                    ColorsView.lockLabel.setText("Photo Lock");
                    ColorsView.opacityLabel.setText("Foto Opacity");
                    ColorsView.photoOptionsLayout.setVisibility(View.VISIBLE);
                    ColorsView.stickerOptionsLayout.setVisibility(View.GONE);
                    ColorsView.otherOptionsLayout.setVisibility(View.GONE);
                    // In photo mode the lock icon follows minStickers == 1; onMoveToFront uses
                    // maxStickers for sticker mode.
                    if (SharedState.minStickers == 1) {
                        ColorsView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    } else {
                        ImageView imageView = ColorsView.lockIcon;
                        imageView.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    }
                    // This listener's own sticker is removed from the list and the view tree, not
                    // currentSticker.
                    ColorsView.stickerViews.remove(ColorsStickerEditListenerB.this.sticker);
                    ((ViewGroup) ColorsView.photoView.getParent()).removeView(ColorsStickerEditListenerB.this.sticker);
                    dialog.cancel();
                }
            });
            noButton.setOnClickListener(new DeleteDialogCancelListenerB(dialog));
            dialog.show();
        }
    }

    @Override
    public final void onEditStarted(BitmapSticker bitmapSticker) {
        // Moves the sticker to the end of stickerViews. Example: [A, B, C] while editing A becomes
        // [B, C, A]. If it is already last, nothing changes.
        int indexOf = ColorsView.stickerViews.indexOf(bitmapSticker);
        if (indexOf == ColorsView.stickerViews.size() - 1) {
            return;
        }
        // The sticker must be in the list; otherwise indexOf gives -1 and remove(-1) throws.
        BitmapSticker remove = (BitmapSticker) ColorsView.stickerViews.remove(indexOf);
        ColorsView.stickerViews.add(ColorsView.stickerViews.size(), remove);
    }

    @Override // app.crop.BitmapSticker.OperationListener
    public final void onMoveToFront(BitmapSticker bitmapSticker) {
        // Only one item stays in edit mode: the image sticker and the previous bitmap sticker are
        // cleared first. currentSticker must be non-null here.
        ImageSticker imageSticker = ColorsView.currentImageSticker;
        if (imageSticker != null) {
            imageSticker.setInEdit(false);
        }
        ColorsView.currentSticker.setInEdit(false);
        ColorsView.currentSticker = bitmapSticker;
        bitmapSticker.setInEdit(true);
        ColorsView.opacityLabel.setText("Stick Opacity");
        ColorsView.lockLabel.setText("Stick Lock");
        ColorsView.photoOptionsLayout.setVisibility(View.GONE);
        ColorsView.stickerOptionsLayout.setVisibility(View.VISIBLE);
        ColorsView.otherOptionsLayout.setVisibility(View.GONE);
        // In sticker mode, maxStickers == 1 shows the closed lock; any other value shows the open
        // lock.
        if (SharedState.maxStickers == 1) {
            ImageView imageView = ColorsView.lockIcon;
            imageView.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ImageView imageView2 = ColorsView.lockIcon;
            imageView2.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }
}
