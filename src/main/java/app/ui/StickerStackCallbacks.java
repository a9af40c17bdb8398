/*
 * Callbacks of an image sticker on ColorsView1 that work on the static sticker list and selection.
 * Delete removes the sticker from stickerViews and from backImageView's parent, bring-to-front
 * moves it to the end of stickerViews, and select moves edit mode to it.
 */
package app.ui;

import android.view.ViewGroup;

import app.crop.StickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;

public final class StickerStackCallbacks implements StickerView.StickerActionListener {
    public final StickerView sticker;

    public StickerStackCallbacks(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onDeleteRequested() {
        // Whether anything is removed depends on the current sticker's edit flag, not on this
        // sticker's own flag.
        if (ColorsView1.currentSticker.inEdit) {
            ColorsView1.stickerViews.remove(sticker);
            ViewGroup parent = (ViewGroup) ColorsView1.backImageView.getParent();
            parent.removeView(sticker);
        }
    }

    @Override
    public void bringToFront(StickerView sticker) {
        // The sticker must be in stickerViews. If it is already last, the list is left alone;
        // otherwise it is removed at its index and appended, so index 1 of 4 moves to index 3.
        int firstStickerPos = ColorsView1.stickerViews.indexOf(sticker);
        if (firstStickerPos == ColorsView1.stickerViews.size() - 1) {
            return;
        }
        StickerView bgView = (StickerView) ColorsView1.stickerViews.remove(firstStickerPos);
        ColorsView1.stickerViews.add(ColorsView1.stickerViews.size(), bgView);
    }

    @Override
    public void selectSticker(StickerView sticker) {
        if (ColorsView1.currentEditable != null) {
            ColorsView1.currentEditable.setInEdit(false);
        }

        // currentSticker has to be non-null here and in onDeleteRequested, because both
        // dereference it directly, while currentEditable is checked first.
        ColorsView1.currentSticker.setInEdit(false);
        ColorsView1.currentSticker = sticker;
        ColorsView1.currentSticker.setInEdit(true);
    }
}
