package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The override of a has an empty body; its int argument is ignored.
 */
public final class ScrollListener extends RecyclerView.q_2 {
    @Override // androidx.recyclerview.widget.RecyclerView.q_2
    public final void a(RecyclerView recyclerView, int i) {
    }
}
