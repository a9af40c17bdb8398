/*
 * Scroll listener that, on each scroll, asks the staggered layout for the last visible position in
 * every span and takes the largest.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class WallsStaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final LandscapeGalleryAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public WallsStaggeredScrollListener(LandscapeGalleryAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passing null makes the layout manager allocate an array with one entry per span.
        int[] posArray = this.layoutManager.findLastVisibleItemPositions(null);
        this.adapter.getClass();
        int pos = posArray[0];
        // Example: last positions [7, 9] give pos 9.
        for (int i : posArray) {
            if (pos < i) {
                pos = i;
            }
        }
    }
}
