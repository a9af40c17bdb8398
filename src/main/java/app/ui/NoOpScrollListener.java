/*
 * Scroll listener that ignores every state change, so attaching it adds no behaviour to a
 * RecyclerView.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpScrollListener extends RecyclerView.OnScrollListener {
    public NoOpScrollListener() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
