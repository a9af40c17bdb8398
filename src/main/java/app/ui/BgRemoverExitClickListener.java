package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

/**
 * Asks for confirmation before leaving the background remover screen.
 */
public final class BgRemoverExitClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {
        // A visible panel stays visible; any other, GONE included, becomes INVISIBLE and so keeps
        // its layout space. The same applies to all four panels.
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

        // Ask for confirmation before leaving, since unsaved edits are discarded.
        activity.warningDialog = new Dialog(activity);
        // Every click replaces activity.warningDialog. The title feature must be requested before
        // setContentView, or the platform throws.
        activity.warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the layout's own drawing show.
        activity.warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity.warningDialog.setContentView(R.layout.warning);
        TextView messageText = (TextView) activity.warningDialog.findViewById(R.id.textView);
        messageText.setText("Progress will be lost. Are you sure?");
        messageText.setGravity(Gravity.CENTER);
        activity.warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back press dismisses the dialog without running either button listener.
        activity.warningDialog.setCancelable(true);
        // The layout must contain button, button1 and heading, or these lookups return null and
        // the calls below throw.
        View confirmButton = (TextView) activity.warningDialog.findViewById(R.id.button);
        View cancelButton = (TextView) activity.warningDialog.findViewById(R.id.button1);
        ((TextView) activity.warningDialog.findViewById(R.id.heading)).setText("Warning!");
        confirmButton.setOnClickListener(new ExitConfirmClickListener(activity));
        cancelButton.setOnClickListener(new ExitCancelClickListener(activity));
        activity.warningDialog.show();
    }

    public BgRemoverExitClickListener(BGRemoverActivity activity) {
        super();
        this.activity = activity;
    }
}
