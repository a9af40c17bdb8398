package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Only carries the activity. LandFrameAdapter.onClick casts its listener to this type to reach it.
 */
public final class StickerClickHandler implements LandFrameAdapter.OnStickerClickListener {
    public final landframeActivity activity;

    public StickerClickHandler(landframeActivity activity) {
        this.activity = activity;
    }
}
