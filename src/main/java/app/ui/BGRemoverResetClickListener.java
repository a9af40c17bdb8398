/*
 * Puts the background remover back to its starting image. It runs resetPaths, redraws the original
 * onto editCanvas and replaces editBitmap with a fresh copy of the original. It then greys out and
 * disables undo and redo, shows the current sizes of paths and redoPaths, and cancels the exit
 * dialog.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BGRemoverResetClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BGRemoverResetClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final BGRemoverActivity a = activity;

        a.resetPaths();

        a.editCanvas.drawBitmap(a.originalBitmap, 0, 0, null);
        if (a.editBitmap != null) {
            a.editBitmap.recycle();
            a.editBitmap = null;
        }

        // The copy is made mutable (true), so later edits can draw into it. The null check above
        // skips recycling when no edit bitmap exists yet.
        a.editBitmap = a.originalBitmap.copy(a.originalBitmap.getConfig(), true);

        a.imageView.invalidate();
        a.undoButton.setEnabled(false);
        a.undoButton.setAlpha(0.5f);
        a.redoButton.setEnabled(false);
        a.redoButton.setAlpha(0.5f);
        a.hasChanges = false;

        a.undoCountText.setText(Integer.toString(a.paths.size()));
        a.redoCountText.setText(Integer.toString(a.redoPaths.size()));

        a.exitDialog.cancel();
    }
}
