package app.ui;

import android.view.ViewGroup;

import app.crop.EditableSticker;
import app.crop.StickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

/**
 * The callbacks of a text bubble on landframes: delete it, keep it last in stickerViews, select it,
 * and reopen the text dialog on it.
 */
public final class FrameSourceBinding implements EditableSticker.EditableStickerCallback {
    public final landframes frame;
    public final EditableSticker binding;

    public FrameSourceBinding(landframes frame, EditableSticker binding) {
        this.frame = frame;
        this.binding = binding;
    }

    @Override
    public void onDeleteRequested() {
        landframes.stickerViews.remove(binding);
        ((ViewGroup) binding.getParent()).removeView(binding);
    }

    @Override
    public void bringToFront(StickerView touched) {
        // The last entry of the list is the top sticker.
        landframes.stickerViews.remove(touched);
        landframes.stickerViews.add(touched);
    }

    @Override
    public void selectSticker(StickerView touched) {
        if (landframes.selectedBitmapView != null) {
            landframes.selectedBitmapView.setInEdit(false);
        }
        if (landframes.selectedResourceView != null) {
            landframes.selectedResourceView.setInEdit(false);
        }
        landframes.selectedResourceView = binding;
        binding.setInEdit(true);
    }

    @Override
    public void onEdit(EditableSticker bubble) {
        frame.stickerPanel.applyBubble(bubble);
        frame.stickerPanel.show();
    }
}
