/*
 * Computes, whenever the suit gallery grid scrolls, the highest of the last visible positions
 * reported for each span of its staggered grid layout manager. The only use of the adapter is a
 * null check.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitGalleryAdapter;

public final class SuitGalleryStaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final SuitGalleryAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;

    public SuitGalleryStaggeredScrollListener(SuitGalleryAdapter adapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.owner = adapter;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The largest of the returned positions is kept, starting from the first. An empty array
        // would throw.
        int[] positions = layoutManager.findLastVisibleItemPositions(null);
        // A null owner makes this getClass() call throw NullPointerException on the first scroll
        // event.
        owner.getClass();

        int highestPos = positions[0];
        for (int pos : positions) {
            if (highestPos < pos) {
                highestPos = pos;
            }
        }
    }
}
