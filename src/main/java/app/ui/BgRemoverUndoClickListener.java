package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

/**
 * Undo for the background remover. The drawn lists paths, pathModes, pathWidths and pathOffsets
 * are parallel and must stay the same length.
 */
public final class BgRemoverUndoClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {

        // A visible panel stays visible; any other, GONE included, becomes INVISIBLE.
        if (activity.eraserPanel.getVisibility() == View.VISIBLE) {
            activity.eraserPanel.setVisibility(view.VISIBLE);
        } else {
            activity.eraserPanel.setVisibility(view.INVISIBLE);
        }
        if (activity.brushPanel.getVisibility() == View.VISIBLE) {
            activity.brushPanel.setVisibility(view.VISIBLE);
        } else {
            activity.brushPanel.setVisibility(view.INVISIBLE);
        }
        if (activity.cursorPanel.getVisibility() == View.VISIBLE) {
            activity.cursorPanel.setVisibility(view.VISIBLE);
        } else {
            activity.cursorPanel.setVisibility(view.INVISIBLE);
        }
        if (activity.settingsPanel.getVisibility() == View.VISIBLE) {
            activity.settingsPanel.setVisibility(view.VISIBLE);
        } else {
            activity.settingsPanel.setVisibility(view.INVISIBLE);
        }

        // Only mode 0 allows undo. In other modes only the panel changes above take effect.
        if (activity.mode != 0) {
            return;
        }
        activity.isDrawing = false;

        if (activity.paths.size() != 0) {

            // Removing the only path empties the undo stack, so the button is greyed out first.
            if (activity.paths.size() == 1) {
                activity.undoButton.setEnabled(false);
                activity.undoButton.setAlpha(0.5f);
            }
            // This index also equals the count left after removal: 3 paths give index 2, and the
            // label shows 2.
            int lastItemId = (activity.paths.size() - 1);
            activity.undoCountText.setText(Integer.toString(lastItemId));

            // Move the last drawn path and its data onto the redo stacks.
            activity.undonePathModes.add(activity.pathModes.remove(lastItemId));
            activity.undonePaths.add(activity.paths.remove(lastItemId));
            activity.redoCountText.setText(Integer.toString(activity.undonePaths.size()));
            activity.undonePathWidths.add(activity.pathWidths.remove(lastItemId));
            activity.undonePathOffsets.add(activity.pathOffsets.remove(lastItemId));
            // Redo becomes available as soon as one path has been undone.
            if (!activity.redoButton.isEnabled()) {
                activity.redoButton.setEnabled(true);
                activity.redoButton.setAlpha(1.0f);
            }
            activity.updateImage(false);

        }
    }

    public BgRemoverUndoClickListener(BGRemoverActivity activity) {
        super();
        this.activity = activity;
    }
}
