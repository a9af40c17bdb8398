package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerBackgroundAdapter;

public final class AdapterScrollListener extends RecyclerView.OnScrollListener {
    public final InnerBackgroundAdapter adapter;

    public AdapterScrollListener(InnerBackgroundAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // In both states only getClass() is called, which throws only if adapter is null.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.getClass();
        }
    }
}
