package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Only carries the activity. LandFrameAdapter.onClick casts its listener to this type to reach it.
 */
public final class LandFrameClickListener implements LandFrameAdapter.OnStickerClickListener {
    public final landframeActivity activity;

    public LandFrameClickListener(landframeActivity activity) {
        this.activity = activity;
    }
}
