/*
 * Click handler that finishes the given inneroffframeActivity, closing that screen; it keeps no
 * state besides the activity reference.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.inneroffframeActivity;

public final class FramePickerCloseListener implements View.OnClickListener {
    public final inneroffframeActivity activity;

    public FramePickerCloseListener(inneroffframeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
