/*
 * Cancels the landframes activity's current dialog on tap. The dialog is read from the activity
 * field at tap time, not when the listener is built.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

public final class LandframesCancelListener implements View.OnClickListener {

        public final landframes activity;

        public LandframesCancelListener(landframes landframesActivity) {
            this.activity = landframesActivity;
        }

        @Override
        public void onClick(View view) {
            activity.dialog.cancel();
        }
    }
