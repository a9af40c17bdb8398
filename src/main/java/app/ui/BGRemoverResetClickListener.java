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

        // Pushed first so that it captures the state from before the reset.
        a.pushUndoState();

        a.maskCanvas.drawBitmap(a.sourceBitmap, 0, 0, null);
        // The old working bitmap is recycled, then replaced with a fresh mutable copy of
        // sourceBitmap.
        if (a.workingBitmap != null) {
            a.workingBitmap.recycle();
            a.workingBitmap = null;
        }

        a.workingBitmap = a.sourceBitmap.copy(a.sourceBitmap.getConfig(), true);

        a.imageView.invalidate();
        // Both buttons are disabled and dimmed to half alpha. The counters still show the stack
        // sizes, which this handler never clears.
        a.undoButton.setEnabled(false);
        a.undoButton.setAlpha(0.5f);
        a.redoButton.setEnabled(false);
        a.redoButton.setAlpha(0.5f);
        a.edited = false;

        a.undoCountText.setText(Integer.toString(a.undoStack.size()));
        a.redoCountText.setText(Integer.toString(a.redoStack.size()));

        a.loadingDialog.cancel();
    }
}
