/*
 * Scroll listener for a staggered grid of InnerFrameAdapter items. On every scroll event it asks
 * the layout manager for the last visible position in each span and scans them for the largest. It
 * changes no state.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerFrameAdapter;

public final class InnerOffFrameStaggeredScrollListener extends RecyclerView.OnScrollListener {

    public final InnerFrameAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;

    public InnerOffFrameStaggeredScrollListener(InnerFrameAdapter stickerAdapter2, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        super();
        this.owner = stickerAdapter2;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passing null makes the layout manager allocate a new array, with one entry per span, on
        // every call.
        int[] positions = this.layoutManager.findLastVisibleItemPositions(null);
        // getClass() on owner throws if the adapter is null and otherwise has no effect.
        this.owner.getClass();
        // The largest position is computed but not used.
        int max = positions[0];
        for (int position : positions) {
            if (max < position) {
                max = position;
            }
        }
    }
}
