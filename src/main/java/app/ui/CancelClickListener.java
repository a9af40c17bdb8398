/*
 * Closes the background remover's exit dialog and leaves paths, bitmaps and undo state alone,
 * unlike the reset listener, which also cancels it.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

/**
 * Cancels the activity's warning dialog and changes nothing else.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public CancelClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.cancel();
    }
}
