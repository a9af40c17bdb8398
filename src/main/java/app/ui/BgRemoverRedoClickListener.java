/*
 * Redoes the most recently undone stroke of the background remover. After adjusting four panels'
 * visibility, it moves the last entry of each redo list back onto the matching drawn list. It then
 * updates both counters and the button states and has the activity redraw. The redo lists it reads
 * are the ones BgRemoverUndoClickListener fills, in the same order.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BgRemoverRedoClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {

        // As in the undo handler, a visible panel is kept and any other panel is set to INVISIBLE.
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

        // Only touchState 0 allows redo. The four undone lists must stay parallel with the drawn ones.
        if (activity.touchState != 0) {
            return;
        }
        // The hit flag is cleared whenever the state check passes, even when there is nothing to
        // redo.
        activity.pixelHit = false;
        if (activity.redoPaths.size() != 0) {

            // Redoing the last remaining entry empties the redo list, so redo is disabled and
            // drawn at half opacity.
            if (activity.redoPaths.size() == 1) {
                activity.redoButton.setEnabled(false);
                activity.redoButton.setAlpha(0.5f);
            }
            // For example, with three undone strokes lastIndex is 2, so the entry undone most
            // recently comes back first.
            int lastIndex = activity.redoPaths.size() - 1;

            // Move the last undone path and its data back onto the drawn stacks.
            activity.toolModes.add(activity.redoModes.remove(lastIndex));
            activity.paths.add(activity.redoPaths.remove(lastIndex));
            // The counters are set between the moves, when paths and redoPaths already have their
            // new sizes. Redoing one of three undone strokes onto four drawn paths shows 5 and 2.
            activity.undoCountText.setText(Integer.toString(activity.paths.size()));
            activity.redoCountText.setText(Integer.toString(activity.redoPaths.size()));
            activity.strokeWidths.add(activity.redoWidths.remove(lastIndex));
            activity.pixelLists.add(activity.redoPixelLists.remove(lastIndex));

            // After any redo at least one drawn path exists, so undo is turned back on at full
            // opacity if it was off.
            if (!activity.undoButton.isEnabled()) {
                activity.undoButton.setEnabled(true);
                activity.undoButton.setAlpha(1.0f);
            }
            // The activity redraws from the updated lists, with the same false argument the undo
            // handler passes.
            activity.redrawAll(false);

        }
    }

    public BgRemoverRedoClickListener(BGRemoverActivity activity) {
        super();
        this.activity = activity;
    }
}
