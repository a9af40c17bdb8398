/*
 * Scroll listener holding a SuitListAdapter and a RecyclerView. On each scroll state change it
 * reads the vertical scrollbar position and touches the adapter. Dragging and idle states take one
 * more branch.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitListAdapter;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final SuitListAdapter owner;
    public final RecyclerView recyclerView;

    public RecyclerScrollListener(SuitListAdapter owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        this.recyclerView.getVerticalScrollbarPosition();
        this.owner.getClass();
        // SCROLL_STATE_SETTLING is excluded.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.owner.getClass();
        }
    }
}
