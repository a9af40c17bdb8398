/*
 * Two roles are chosen by type. Type 0 cancels the Dialog passed as target. Any other value treats
 * target as a SuitEraseActivity and restores its original image, clears its path history, disables
 * undo and redo and closes its exitDialog. If target doesn't match type, the cast throws
 * ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

public final class SuitEraseResetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                ((Dialog) this.target).cancel();
                return;
            }
            default: {
                // Restore the original image and reset the undo/redo state
                SuitEraseActivity activity = (SuitEraseActivity) this.target;
                activity.resetPaths();
                activity.editCanvas.drawBitmap(activity.originalBitmap, 0.0F, 0.0F, null);
                Bitmap editBitmap = activity.editBitmap;
                if (editBitmap != null) {
                    // The old edit bitmap is recycled and the field nulled before a fresh mutable
                    // copy of originalBitmap takes its place.
                    editBitmap.recycle();
                    activity.editBitmap = null;
                }
                activity.editBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
                activity.imageView.invalidate();
                // Alpha 0.5 dims the undo and redo buttons to match their disabled state.
                activity.undoButton.setEnabled(false);
                activity.undoButton.setAlpha(0.5F);
                activity.redoButton.setEnabled(false);
                activity.redoButton.setAlpha(0.5F);
                activity.hasChanges = false;
                // These read the lists after resetPaths, so the labels show their new sizes.
                activity.undoCountText.setText(Integer.toString(activity.paths.size()));
                activity.redoCountText.setText(Integer.toString(activity.redoPaths.size()));
                activity.exitDialog.cancel();
                return;
            }
        }
    }

    public SuitEraseResetClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
