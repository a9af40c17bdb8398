/*
 * Closes the splash-background unlock dialog from its close icon, after logging a fixed info
 * message; the lock stays and no ad is loaded.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class SplashBgAdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }

    public SplashBgAdsNotLoadedClickListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }
}
