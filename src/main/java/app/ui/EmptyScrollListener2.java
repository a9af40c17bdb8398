/*
 * Scroll listener that ignores every state change; WallsFragment adds one to its wall grid.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyScrollListener2 extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
