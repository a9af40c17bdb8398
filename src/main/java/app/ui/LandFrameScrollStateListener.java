/*
 * Scroll listener that keeps a LandFrameAdapter reference and does nothing on scroll state
 * changes, so adding it changes no behaviour.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class LandFrameScrollStateListener extends RecyclerView.OnScrollListener {
    public final com.PeldaTro.MenFormalShirt.PhotoMaker.LandFrameAdapter editor;

    public LandFrameScrollStateListener(com.PeldaTro.MenFormalShirt.PhotoMaker.LandFrameAdapter editor) {
        this.editor = editor;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll state changes need no handling here.
    }
}
