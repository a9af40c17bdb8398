/*
 * On a click, first adjusts the visibility of four tool panels in the background remover activity,
 * then builds and shows a confirmation dialog from the warning layout. The confirm button goes to
 * BGRemoverResetClickListener and the cancel button to CancelClickListener, and each is given the
 * same activity. What confirming does is decided by those listeners, not here.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

public final class BgRemoverExitClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {
        // A panel that is visible stays visible, and any other panel becomes INVISIBLE, so a GONE
        // panel takes up layout space again. The same rule is applied in turn to the width,
        // threshold and smooth panels and the button row.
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

        // Ask for confirmation before leaving, since unsaved edits are discarded.
        activity.exitDialog = new Dialog(activity);
        // Every click replaces activity.exitDialog. The title feature must be requested before
        // setContentView, or the platform throws.
        activity.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only what the warning layout draws, without the
        // default dialog frame behind it.
        activity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.exitDialog.setContentView(R.layout.warning);
        // Lookups on the dialog only find views after setContentView, so these calls must stay
        // below it.
        TextView messageText = activity.exitDialog.findViewById(R.id.textView);
        messageText.setText("Progress will be lost. Are you sure?");
        messageText.setGravity(Gravity.CENTER);
        activity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being cancelable, the dialog can be closed with back without either button's listener
        // running.
        activity.exitDialog.setCancelable(true);
        // Both ids must exist in the warning layout, or the setOnClickListener calls below throw
        // on a null view.
        View confirmButton = activity.exitDialog.findViewById(R.id.button);
        View cancelButton = activity.exitDialog.findViewById(R.id.button1);
        ((TextView) activity.exitDialog.findViewById(R.id.heading)).setText("Warning!");
        confirmButton.setOnClickListener(new BGRemoverResetClickListener(activity));
        cancelButton.setOnClickListener(new CancelClickListener(activity));
        activity.exitDialog.show();
    }

    public BgRemoverExitClickListener(BGRemoverActivity activity) {
        super();
        this.activity = activity;
    }
}
