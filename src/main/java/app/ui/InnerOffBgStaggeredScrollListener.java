/*
 * On each scroll of a staggered grid, reads the last visible item position of every span and finds
 * the largest; the adapter and layout manager are fixed when the listener is built.
 */
package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerBackgroundAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerBackgroundAdapter;

public final class InnerOffBgStaggeredScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Passing null to findLastVisibleItemPositions makes it allocate a fresh array with one entry
     * per span.
     */
    public final StaggeredGridLayoutManager layoutManager;
    public final InnerBackgroundAdapter adapter;

    public InnerOffBgStaggeredScrollListener(InnerBackgroundAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The array must have at least one element, or reading index 0 throws.
        int[] currentPosition = layoutManager.findLastVisibleItemPositions(null);
        // Throws only if adapter is null; nothing else uses it here.
        adapter.getClass();
        // Starts from span 0's position and keeps the larger at each step, so spans at 4, 9 and 7
        // give 9.
        int maxArr = currentPosition[0];
        int len = currentPosition.length;
        for (int i = 0; i < len; ++i) {
            int e = currentPosition[i];
            if (maxArr < e) {
                maxArr = e;
            }
        }
    }
}
