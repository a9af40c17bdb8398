/*
 * Tracks, on each scroll of the background gallery grid, the highest last-visible position across
 * the staggered layout's spans. The adapter and layout manager come from the constructor and never
 * change.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SecondTabStaggeredScrollListener extends RecyclerView.OnScrollListener {

        public final BackgroundGalleryAdapter owner;
        public final StaggeredGridLayoutManager layoutManager;

        public SecondTabStaggeredScrollListener(BackgroundGalleryAdapter backgroundGalleryAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
            this.owner = backgroundGalleryAdapter;
            this.layoutManager = staggeredGridLayoutManager;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // One entry per span, read from index 0, so the array must not be empty. Spans ending
            // at [4, 7] give max 7.
            int[] lastPositions = this.layoutManager.findLastVisibleItemPositions(null);
            // getClass() acts as a null check: a null owner throws here, before the span positions
            // are scanned.
            owner.getClass();
            int max = lastPositions[0];
            for (int position : lastPositions) {
                // Strict less-than means equal positions leave max unchanged.
                if (max < position) {
                    max = position;
                }
            }
        }
    }
