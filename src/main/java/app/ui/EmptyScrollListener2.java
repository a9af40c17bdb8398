package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll state changes are ignored. WallsFragment registers this listener.
 */
public final class EmptyScrollListener2 extends RecyclerView.q_2 {
    @Override
    public void a(RecyclerView recyclerView, int i) {
    }
}
