package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the gallery adapter and reacts only to newState 1 and 0. Every other value is ignored.
 */
public final class AdapterScrollListener3 extends RecyclerView.OnScrollListener {
    public final LandscapeGalleryAdapter adapter;

    public AdapterScrollListener3(LandscapeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LandscapeGalleryAdapter adapter = this.adapter;
        if (newState == 1) {
            adapter.getClass();
        } else if (newState == 0) {
            adapter.getClass();
        }
    }
}
