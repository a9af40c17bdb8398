package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The override of a has an empty body; its int argument is ignored.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
