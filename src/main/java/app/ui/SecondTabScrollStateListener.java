package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that keeps the BackgroundGalleryAdapter passed to it, while its scroll-state
 * callback takes no action.
 */
public final class SecondTabScrollStateListener extends RecyclerView.OnScrollListener {
    public final BackgroundGalleryAdapter callback;


    public SecondTabScrollStateListener(BackgroundGalleryAdapter cb) {
        this.callback = cb;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
