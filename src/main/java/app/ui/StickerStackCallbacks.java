package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.crop.BitmapStickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;

import java.util.ArrayList;

public final class StickerStackCallbacks implements app.crop.BitmapStickerView.StickerViewCallback {
    public final BitmapStickerView sticker;

    public StickerStackCallbacks(BitmapStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void detach() {
        // Whether anything is removed depends on the current sticker's removable flag, not on this
        // sticker's own flag.
        if (true == ColorsView1.currentSticker.removable) {
            ArrayList<View> stickerViewList = ColorsView1.stickerViews;
            BitmapStickerView sticker1 = sticker;
            stickerViewList.remove(sticker1);
            ViewGroup parent = (ViewGroup) ColorsView1.baseView.getParent();
            parent.removeView(sticker1);
        }
    }

    @Override
    public void bringToFront(BitmapStickerView sticker) {
        // The last list entry is the topmost sticker, so a sticker already last needs no move. The
        // sticker must be in the list, or remove(-1) throws.
        int firstStickerPos = ColorsView1.stickerViews.indexOf(sticker);
        if (firstStickerPos == ColorsView1.stickerViews.size() - 1) {
            return;
        }
        BitmapStickerView bgView = (BitmapStickerView) ColorsView1.stickerViews.remove(firstStickerPos);
        ColorsView1.stickerViews.add(ColorsView1.stickerViews.size(), bgView);
    }

    @Override
    public void selectSticker(BitmapStickerView sticker) {
        if (ColorsView1.currentEditable != null) {
            ColorsView1.currentEditable.setInEdit(false);
        }

        // currentSticker must be non-null. Edit mode is cleared on the old selection before the
        // new one takes it.
        ColorsView1.currentSticker.setInEdit(false);
        ColorsView1.currentSticker = sticker;
        ColorsView1.currentSticker.setInEdit(true);
    }
}
