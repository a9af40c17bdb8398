/*
 * Scroll listener whose state-change callback does nothing, so attaching it changes no scrolling
 * behaviour.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // scroll state changes are ignored
    }
}
