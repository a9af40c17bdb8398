/*
 * Undoes the latest background remover stroke by moving the last entry of each drawn list onto the
 * matching redo list, which BgRemoverRedoClickListener later pops in the same order. It first
 * adjusts four panels' visibility. Afterwards it updates the counters, switches the undo and redo
 * buttons and has the activity redraw.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

/**
 * Undo for the background remover. The drawn lists paths, toolModes, strokeWidths and pixelLists
 * are parallel and must stay the same length.
 */
public final class BgRemoverUndoClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {

        // A visible panel is left alone, and a panel in any other state is set to INVISIBLE.
        if (activity.widthContainer.getVisibility() == View.VISIBLE) {
            activity.widthContainer.setVisibility(View.VISIBLE);
        } else {
            activity.widthContainer.setVisibility(View.INVISIBLE);
        }
        if (activity.thresholdContainer.getVisibility() == View.VISIBLE) {
            activity.thresholdContainer.setVisibility(View.VISIBLE);
        } else {
            activity.thresholdContainer.setVisibility(View.INVISIBLE);
        }
        if (activity.smoothContainer.getVisibility() == View.VISIBLE) {
            activity.smoothContainer.setVisibility(View.VISIBLE);
        } else {
            activity.smoothContainer.setVisibility(View.INVISIBLE);
        }
        if (activity.bgButtons.getVisibility() == View.VISIBLE) {
            activity.bgButtons.setVisibility(View.VISIBLE);
        } else {
            activity.bgButtons.setVisibility(View.INVISIBLE);
        }

        // Only touchState 0 allows undo. Otherwise only the panel changes above take effect.
        if (activity.touchState != 0) {
            return;
        }
        // pixelHit is reset on every undo that passes the state check, even when no paths are
        // left.
        activity.pixelHit = false;

        if (activity.paths.size() != 0) {

            // Undoing the only path leaves the list empty, so undo is disabled and drawn at half
            // opacity.
            if (activity.paths.size() == 1) {
                activity.undoButton.setEnabled(false);
                activity.undoButton.setAlpha(0.5f);
            }
            int lastIndex = activity.paths.size() - 1;
            // lastIndex equals the path count after the removal below, so 5 paths show 4.
            activity.undoCountText.setText(Integer.toString(lastIndex));

            // Move the last drawn path and its data onto the redo stacks.
            activity.redoModes.add(activity.toolModes.remove(lastIndex));
            activity.redoPaths.add(activity.paths.remove(lastIndex));
            activity.redoCountText.setText(Integer.toString(activity.redoPaths.size()));
            activity.redoWidths.add(activity.strokeWidths.remove(lastIndex));
            activity.redoPixelLists.add(activity.pixelLists.remove(lastIndex));
            // After any undo the redo list holds at least one entry, so redo is enabled at full
            // opacity.
            if (!activity.redoButton.isEnabled()) {
                activity.redoButton.setEnabled(true);
                activity.redoButton.setAlpha(1.0f);
            }
            activity.redrawAll(false);

        }
    }

    public BgRemoverUndoClickListener(BGRemoverActivity activity) {
        super();
        this.activity = activity;
    }
}
