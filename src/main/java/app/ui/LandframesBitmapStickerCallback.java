/*
 * Reacts to actions on one bitmap sticker in the landframes screen, all through that screen's
 * static fields. Deleting removes the sticker from stickerViews and from the effect image's
 * parent, bringing to front moves it to the end of stickerViews, and selecting passes the edit
 * state to the new sticker.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.crop.StickerView;
import app.crop.EditableSticker;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

import java.util.ArrayList;

public final class LandframesBitmapStickerCallback implements StickerView.StickerActionListener {

        public final StickerView frame;

        public LandframesBitmapStickerCallback(StickerView sticker) {
            frame = sticker;
        }

        @Override
        public final void onDeleteRequested() {
            // Deletion only happens while the current bitmap selection is in edit mode.
            if (landframes.selectedBitmapView.inEdit) {
                landframes.stickerViews.remove(frame);
                ((ViewGroup) landframes.effectImage.getParent()).removeView(frame);
            }
        }

        @Override
        public final void bringToFront(StickerView stickerView) {
            int position = landframes.stickerViews.indexOf(stickerView);
            // stickerView must be in the list, because indexOf gives -1 otherwise. A sticker
            // already in the last slot is left in place.
            if (position != landframes.stickerViews.size() - 1) {
                StickerView movedStickerView = (StickerView) landframes.stickerViews.remove(position);
                ArrayList<View> views = landframes.stickerViews;
                views.add(views.size(), movedStickerView);
            }
        }

        @Override
        public final void selectSticker(StickerView newStickerView) {
            EditableSticker resourceStickerView = landframes.selectedResourceView;
            if (resourceStickerView != null) {
                resourceStickerView.setInEdit(false);
            }
            // selectedBitmapView must be non-null here, since it is dereferenced before being
            // replaced.
            landframes.selectedBitmapView.setInEdit(false);
            landframes.selectedBitmapView = newStickerView;
            newStickerView.setInEdit(true);
        }
    }
