package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterScrollListener2 extends RecyclerView.OnScrollListener {
    public final BackgroundAdapter adapter;
    public final RecyclerView recyclerView;

    public AdapterScrollListener2(BackgroundAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        this.recyclerView.getVerticalScrollbarPosition();
        this.adapter.getClass();
        // 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. SCROLL_STATE_SETTLING (2) is not
        // matched.
        if (newState == 1 || newState == 0) {
            this.adapter.getClass();
        }
    }
}
