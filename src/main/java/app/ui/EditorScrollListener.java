package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitGalleryAdapter;

/**
 * Watches scrolling of one gallery view for its adapter. Scroll states 0 and 1 are RecyclerView
 * idle and dragging, so settling skips the branch.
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

        if (state == 1 || state == 0) {
            adapter.getClass();
        }
    }
}
