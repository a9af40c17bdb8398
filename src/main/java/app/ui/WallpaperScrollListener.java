/*
 * Tracks scroll-state changes of a RecyclerView that is paired with a BackgroundAdapter. The
 * constructor stores both, and the callback works on those stored references.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperScrollListener extends RecyclerView.OnScrollListener {
    public final BackgroundAdapter adapter;
    public final RecyclerView recyclerView;

    public WallpaperScrollListener(BackgroundAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Reads the list stored in the field, not the one passed to the callback.
        this.recyclerView.getVerticalScrollbarPosition();
        this.adapter.getClass();
        // SCROLL_STATE_SETTLING is not matched.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.adapter.getClass();
        }
    }
}
