/*
 * Scroll listener that BackgroundAdapter adds for staggered grids. On every scroll it reads the
 * last visible position of each span and reduces them to the largest, so {4, 7} gives 7.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class WallpaperTabStaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final BackgroundAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public WallpaperTabStaggeredScrollListener(BackgroundAdapter backgroundAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.adapter = backgroundAdapter;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A null argument has the layout manager allocate a fresh array sized to the span count.
        int[] positions = this.layoutManager.findLastVisibleItemPositions(null);
        this.adapter.getClass();
        // Seeds from element 0, so the layout manager must return a non-empty array; max ends as the largest value.
        int max = positions[0];
        for (int position : positions) {
            if (max < position) {
                max = position;
            }
        }
    }
}
