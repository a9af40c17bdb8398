package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * A no-op listener, used where Veev1 completion needs no follow-up (the ad shown on return to
 * the foreground).
 */
public final class EmptyVeevCallback implements Veev1.AdCompleteListener {

    @Override
    public final void onAdComplete() {
        //do nothing
    }
}
