package app.ui;

import android.view.ViewGroup;

import app.crop.EditableSticker;
import app.crop.StickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;

/**
 * The callbacks of a text bubble on ColorsView: delete it, keep it last in stickerViews, select it,
 * and reopen the bubble dialog on it.
 */
public final class ColorsViewBinding implements EditableSticker.EditableStickerCallback {
    public final EditableSticker owner;
    public final ColorsView view;

    public ColorsViewBinding(ColorsView colorsView, EditableSticker imageSticker) {
        this.view = colorsView;
        this.owner = imageSticker;
    }

    @Override
    public void onDeleteRequested() {
        ColorsView.stickerViews.remove(owner);
        ((ViewGroup) owner.getParent()).removeView(owner);
    }

    @Override
    public void bringToFront(StickerView touched) {
        // The last entry of the list is the top sticker.
        ColorsView.stickerViews.remove(touched);
        ColorsView.stickerViews.add(touched);
    }

    @Override
    public void selectSticker(StickerView touched) {
        if (ColorsView.currentBitmapSticker != null) {
            ColorsView.currentBitmapSticker.setInEdit(false);
        }
        if (ColorsView.currentImageSticker != null) {
            ColorsView.currentImageSticker.setInEdit(false);
        }
        ColorsView.currentImageSticker = owner;
        owner.setInEdit(true);
    }

    @Override
    public void onEdit(EditableSticker bubble) {
        view.bubbleEditDialog.applyBubble(bubble);
        view.bubbleEditDialog.show();
    }
}
