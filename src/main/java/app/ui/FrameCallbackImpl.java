package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.crop.BitmapStickerView2;
import app.crop.ResourceStickerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

import java.util.ArrayList;

public final class FrameCallbackImpl implements BitmapStickerView2.OperationListener {

        public final BitmapStickerView2 frame;

        public FrameCallbackImpl(BitmapStickerView2 sticker) {
            frame = sticker;
        }

        @Override
        public final void onDeleteClick() {
            // Deletes only while the selected bitmap view is in edit. It checks the selected view,
            // not frame.
            if (landframes.selectedBitmapView.inEdit) {
                landframes.stickerViews.remove(frame);
                ((ViewGroup) landframes.effectImage.getParent()).removeView(frame);
            }
        }

        @Override
        public final void onBringToFront(BitmapStickerView2 stickerView) {
            // Moves stickerView to the end of the list. A view that is already last stays put, and
            // a view not in the list gives index -1, which remove rejects.
            int position = landframes.stickerViews.indexOf(stickerView);
            if (position != landframes.stickerViews.size() - 1) {
                BitmapStickerView2 movedStickerView = (BitmapStickerView2) landframes.stickerViews.remove(position);
                ArrayList<View> views = landframes.stickerViews;
                views.add(views.size(), movedStickerView);
            }
        }

        @Override
        public final void onSelect(BitmapStickerView2 newStickerView) {
            // Both kinds of selection are cleared before the new view enters edit, so only one
            // sticker is in edit. selectedBitmapView must be non-null.
            ResourceStickerView resourceStickerView = landframes.selectedResourceView;
            if (resourceStickerView != null) {
                resourceStickerView.setInEdit(false);
            }
            landframes.selectedBitmapView.setInEdit(false);
            landframes.selectedBitmapView = newStickerView;
            newStickerView.setInEdit(true);
        }
    }
