package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.ui.SharedState;

/**
 * Adds id 1 to unlockedIds. ProfAdDismissCallback checks this same id, so the two must change
 * together.
 */
public final class ProfRewardCallback implements q5.m_2 {
    @Override
    public final void b() {
        SharedState.unlockedIds.add(1);
    }
}
