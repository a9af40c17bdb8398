package app.ui;

import android.view.ViewGroup;

import app.crop.EditableSticker;
import app.crop.StickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;

/**
 * The callbacks of a text bubble on ColorsView1: delete it, keep it last in stickerViews, select
 * it, and reopen the bubble dialog on it.
 */
public final class ColorsStickerBinding implements EditableSticker.EditableStickerCallback {
    public final ColorsView1 colorsView;
    public final EditableSticker sticker;

    public ColorsStickerBinding(ColorsView1 view, EditableSticker sticker) {
        this.colorsView = view;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteRequested() {
        ColorsView1.stickerViews.remove(sticker);
        ((ViewGroup) sticker.getParent()).removeView(sticker);
    }

    @Override
    public void bringToFront(StickerView touched) {
        // The last entry of the list is the top sticker.
        ColorsView1.stickerViews.remove(touched);
        ColorsView1.stickerViews.add(touched);
    }

    @Override
    public void selectSticker(StickerView touched) {
        if (ColorsView1.currentSticker != null) {
            ColorsView1.currentSticker.setInEdit(false);
        }
        if (ColorsView1.currentEditable != null) {
            ColorsView1.currentEditable.setInEdit(false);
        }
        ColorsView1.currentEditable = sticker;
        sticker.setInEdit(true);
    }

    @Override
    public void onEdit(EditableSticker bubble) {
        colorsView.bubbleEditDialog.applyBubble(bubble);
        colorsView.bubbleEditDialog.show();
    }
}
