package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Ties background clicks to one landoffbgActivity. RewardUnlockClickListener and BackgroundAdTimer reach
 * the activity through this field.
 */
public final class BgItemListener implements LandBackgroundAdapter.ItemClickListener {

    public final landoffbgActivity activity;

    public BgItemListener(landoffbgActivity activity) {
        this.activity = activity;
    }

}
