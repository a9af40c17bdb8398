/*
 * Toggles the background lock on each click, using SharedState.adShown as the flag. When it is set
 * to true, the locked icon shows and backgroundImage's touch listener is removed. When it is set
 * to false, the open icon shows and a new DebugTransformTouchListener is installed.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.ui.SharedState;

public final class LockToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

        if (!SharedState.adShown) {
            SharedState.adShown = true;
            ColorsView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
            ColorsView.backgroundImage.setOnTouchListener(null);
        } else {
            SharedState.adShown = false;
            ColorsView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
            ColorsView.backgroundImage.setOnTouchListener(new DebugTransformTouchListener());
        }
    }
}
