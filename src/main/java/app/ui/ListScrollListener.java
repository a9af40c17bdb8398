/*
 * Scroll listener for a frame adapter. It reacts only to the dragging and idle states and in both
 * does nothing beyond touching the adapter reference. Settling changes are ignored entirely.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerFrameAdapter;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final InnerFrameAdapter adapter;

    public ListScrollListener(InnerFrameAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only getClass() is called, which throws only if adapter is null.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.getClass();
        }
    }
}
