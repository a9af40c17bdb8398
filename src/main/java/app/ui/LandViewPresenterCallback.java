package app.ui;

import android.view.ViewGroup;

import app.crop.EditableSticker;
import app.crop.StickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landView;

/**
 * The callbacks of a text bubble on landView: delete it, keep it last in stickerViews, select it,
 * and reopen the sticker panel on it.
 */
public final class LandViewPresenterCallback implements EditableSticker.EditableStickerCallback {

	public final landView view;
	public final EditableSticker presenter;

	public LandViewPresenterCallback(landView view, EditableSticker presenter) {
		this.view = view;
		this.presenter = presenter;
	}

    @Override
    public void onDeleteRequested() {
        landView.stickerViews.remove(presenter);
        ((ViewGroup) presenter.getParent()).removeView(presenter);
    }

    @Override
    public void bringToFront(StickerView touched) {
        // The last entry of the list is the top sticker.
        landView.stickerViews.remove(touched);
        landView.stickerViews.add(touched);
    }

    @Override
    public void selectSticker(StickerView touched) {
        if (landView.currentSticker != null) {
            landView.currentSticker.setInEdit(false);
        }
        if (landView.currentTextSticker != null) {
            landView.currentTextSticker.setInEdit(false);
        }
        landView.currentTextSticker = presenter;
        presenter.setInEdit(true);
    }

    @Override
    public void onEdit(EditableSticker bubble) {
        view.stickerPanel.addSticker(bubble);
        view.stickerPanel.show();
    }
}
