/*
 * Handles two unrelated button actions chosen by actionId. Action 0 steps CamActivity to the next
 * numbered suit drawable and shows it in the static CamActivity.suitImage. Any other action turns
 * dragging of SuitEraseActivity's overlay on or off through the static SharedState.lockState and
 * swaps the lock icon to match.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.DragTouchListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Action 0 needs a CamActivity as target and any other value needs a SuitEraseActivity,
     * otherwise the cast throws ClassCastException.
     */
    public final int actionId;
    public final Activity target;

    public ActionClickListener3(Activity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Cycle to the next suit drawable, wrapping back to the first after suit 20.
                CamActivity activity = (CamActivity) target;
                Integer current = activity.suitIndex;
                String name;
                // Index 20 is the last suit, so it wraps to 1 and the cycle runs 1 to 20.
                if (current == null || current != 20) {
                    Integer next = activity.suitIndex + 1;
                    activity.suitIndex = next;
                    // Names are padded to two digits, so 8 becomes "suit09" and 9 becomes
                    // "suit10".
                    if (next >= 10) {
                        name = "suit" + activity.suitIndex;
                    } else {
                        name = "suit0" + activity.suitIndex;
                    }
                } else {
                    activity.suitIndex = 1;
                    name = "suit0" + activity.suitIndex;
                }
                // The drawable is found by name at runtime, so every name from suit01 to suit20
                // must exist as a drawable resource.
                Drawable suit = activity.getResources().getDrawable(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
                CamActivity.suitImage.setImageDrawable(suit);
                return;
            }
            default: {
                // Toggle whether the overlay can be dragged.
                SuitEraseActivity activity = (SuitEraseActivity) target;
                activity.selectOption(9);
                ImageView lockButton;
                int iconId;
                // lockState is static on SharedState, so the lock is shared by every screen that
                // reads it. A value of 1 means dragging is off because the touch listener is
                // removed.
                if (SharedState.lockState == 1) {
                    SharedState.lockState = 0;
                    activity.overlayImage.setOnTouchListener(new DragTouchListener());
                    lockButton = activity.lockButton;
                    iconId = R.drawable.ic_lock_open_white_24dp;
                } else {
                    SharedState.lockState = 1;
                    activity.overlayImage.setOnTouchListener(null);
                    lockButton = activity.lockButton;
                    iconId = R.drawable.ic_lock_white_24dp;
                }
                // The open-lock icon shows while dragging is on and the closed lock while it is
                // off.
                lockButton.setImageResource(iconId);
                return;
            }
        }
    }
}
