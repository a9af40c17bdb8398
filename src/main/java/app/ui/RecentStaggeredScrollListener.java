/*
 * Scroll listener for the recent-items grid. On each scroll event it asks the staggered layout
 * manager for the last visible position in every span and keeps the largest.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.RecentAdapter;

public final class RecentStaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;
    public final RecentAdapter adapter;

    public RecentStaggeredScrollListener(RecentAdapter recentAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.adapter = recentAdapter;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passing null makes the layout manager allocate a new array with one entry per span.
        int[] positions = this.layoutManager.findLastVisibleItemPositions(null);
        this.adapter.getClass();
        // Seeds from element 0, so the spans must give a non-empty array; max ends as the largest value,
        // e.g. {4, 7} gives 7.
        int max = positions[0];
        for (int position : positions) {
            if (max < position) {
                max = position;
            }
        }
    }
}
