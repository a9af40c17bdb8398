package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitGalleryAdapter;

/**
 * Watches scrolling of one gallery view for its adapter. Only the idle and dragging states take
 * the branch; settling skips it.
 */
public final class EditorScrollListener extends RecyclerView.OnScrollListener {

    public final SuitGalleryAdapter owner;
    public final RecyclerView recyclerView;

    public EditorScrollListener(SuitGalleryAdapter adapter, RecyclerView rv) {
        this.owner = adapter;
        this.recyclerView = rv;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int state) {
        recyclerView.getVerticalScrollbarPosition();
        SuitGalleryAdapter adapter = owner;
        adapter.getClass();

        if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.getClass();
        }
    }
}
