package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverRedoClickListener implements View.OnClickListener {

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

        // Only mode 0 allows redo. The four undone lists must stay parallel with the drawn ones.
        if (activity.mode != 0) {
            return;
        }
        activity.isDrawing = false;
        if (activity.undonePaths.size() != 0) {

            // Restoring the last undone path empties the redo stack, so redo is greyed out first.
            if (activity.undonePaths.size() == 1) {
                activity.redoButton.setEnabled(false);
                activity.redoButton.setAlpha(0.5f);
            }
            int lastItemId = (activity.undonePaths.size() - 1);

            // Move the last undone path and its data back onto the drawn stacks.
            activity.pathModes.add(activity.undonePathModes.remove(lastItemId));
            activity.paths.add(activity.undonePaths.remove(lastItemId));
            // The labels are set after the move, so they show the new sizes: 2 drawn and 1 undone
            // become 3 and 0.
            activity.undoCountText.setText(Integer.toString(activity.paths.size()));
            activity.redoCountText.setText(Integer.toString(activity.undonePaths.size()));
            activity.pathWidths.add(activity.undonePathWidths.remove(lastItemId));
            activity.pathOffsets.add(activity.undonePathOffsets.remove(lastItemId));

            if (!activity.undoButton.isEnabled()) {
                activity.undoButton.setEnabled(true);
                activity.undoButton.setAlpha(1.0f);
            }
            activity.updateImage(false);

        }
    }

    public BgRemoverRedoClickListener(BGRemoverActivity activity) {
        super();
        this.activity = activity;
    }
}
