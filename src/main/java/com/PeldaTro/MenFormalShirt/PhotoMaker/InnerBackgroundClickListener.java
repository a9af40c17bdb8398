package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Gives InnerBackgroundAdTimer the activity whose ad it reads and whose background it applies.
 */
public final class InnerBackgroundClickListener implements InnerBackgroundAdapter.BackgroundClickListener {
    public final inneroffbgActivity activity;

    public InnerBackgroundClickListener(inneroffbgActivity activity) {
        this.activity = activity;
    }
}
