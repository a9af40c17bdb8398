package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.ui.SharedState;

/**
 * Adds id 25 to unlockedIds. SbgAdDismissCallback checks this same id, so the two must change
 * together.
 */
public final class SbgRewardCallback implements q5.m_2 {
    @Override
    public final void b() {
        SharedState.unlockedIds.add(25);
    }
}
