package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerAdapter2;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final StickerAdapter2 adapter;

    public ListScrollListener(StickerAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only getClass() is called, which throws only if adapter is null.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.getClass();
        }
    }
}
