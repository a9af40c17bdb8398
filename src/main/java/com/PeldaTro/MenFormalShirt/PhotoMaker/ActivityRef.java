package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Gives InterstitialCountdownTimer the activity whose ad it reads and whose background it applies.
 */
public final class ActivityRef implements InnerBackgroundAdapter.BackgroundClickListener {
    public final inneroffbgActivity activity;

    public ActivityRef(inneroffbgActivity activity) {
        this.activity = activity;
    }
}
