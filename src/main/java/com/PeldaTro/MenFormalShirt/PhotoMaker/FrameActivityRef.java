package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * The frame grid's click listener: gives StickerAdapter2 and the ad classes the frame picker whose
 * ads they use and whose frame they apply.
 */
public final class FrameActivityRef implements StickerAdapter2.ItemClickListener {
    public final inneroffframeActivity activity;

    public FrameActivityRef(inneroffframeActivity activity) {
        this.activity = activity;
    }
}
