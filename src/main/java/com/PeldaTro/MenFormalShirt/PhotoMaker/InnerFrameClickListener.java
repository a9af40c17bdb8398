package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * The frame grid's click listener: gives InnerFrameAdapter and the ad classes the frame picker whose
 * ads they use and whose frame they apply.
 */
public final class InnerFrameClickListener implements InnerFrameAdapter.ItemClickListener {
    public final inneroffframeActivity activity;

    public InnerFrameClickListener(inneroffframeActivity activity) {
        this.activity = activity;
    }
}
