package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerFrameAdapter;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final InnerFrameAdapter adapter;

    public ListScrollListener(InnerFrameAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        InnerFrameAdapter a = adapter;
        // State 1 is dragging and 0 is idle. Only getClass() is called, which throws only if
        // adapter is null.
        if (newState == 1 || newState == 0) {
            a.getClass();
        }
    }
}
