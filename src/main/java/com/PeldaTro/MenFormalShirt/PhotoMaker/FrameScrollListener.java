/*
 * Scroll listener for the frame grid that does nothing when the scroll state changes.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
