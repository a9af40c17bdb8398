package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.ui.SharedState;

/**
 * Adds id 14 to unlockedIds. PixAdDismissCallback checks this same id, so the two must change
 * together.
 */
public final class PixRewardCallback implements q5.m_2 {
    @Override
    public final void b() {
        SharedState.unlockedIds.add(14);
    }
}
