/*
 * On every scroll event, reads the last visible item position of each span from the held staggered
 * grid layout manager and reduces them to the highest one. The adapter is touched only by a null
 * check.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.LandBackgroundAdapter;

public final class LandOffBgStaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final LandBackgroundAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;

    public LandOffBgStaggeredScrollListener(LandBackgroundAdapter owner, StaggeredGridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int firstVisible = 0;
        // A null argument makes the layout manager allocate a new array sized to its span count.
        int[] positions = this.layoutManager.findLastVisibleItemPositions(null);
        // getClass() acts as a null check, so a null owner throws before positions is read.
        owner.getClass();
        // Indexing [0] throws if the array is empty.
        firstVisible = positions[0];
        // Despite its name, firstVisible ends up holding the largest value in the array. Example:
        // {3, 7} gives 7.
        for (int pos : positions) {
            if (firstVisible < pos) {
                firstVisible = pos;
            }
        }
    }
}
