package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the gallery adapter and reacts only to the dragging and idle states. Settling is ignored.
 */
public final class LandscapeGalleryScrollListener extends RecyclerView.OnScrollListener {
    public final LandscapeGalleryAdapter adapter;

    public LandscapeGalleryScrollListener(LandscapeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LandscapeGalleryAdapter adapter = this.adapter;
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.getClass();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.getClass();
        }
    }
}
