package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Ties background clicks to one landoffbgActivity. LandBackgroundUnlockClickListener and LandBackgroundAdTimer reach
 * the activity through this field.
 */
public final class LandBackgroundClickListener implements LandBackgroundAdapter.ItemClickListener {

    public final landoffbgActivity activity;

    public LandBackgroundClickListener(landoffbgActivity activity) {
        this.activity = activity;
    }

}
