package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * A no-op listener, used where Veev1 completion needs no follow-up.
 */
public final class EmptyVeevCallback implements Veev1.OnCompleteListener {

    @Override
    public final void onComplete() {
        //do nothing
    }
}
