package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * onScrollStateChanged has an empty body, so every state change is ignored.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
