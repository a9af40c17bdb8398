package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.InnerBackgroundAdapter;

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
        InnerBackgroundAdapter a = adapter;
        // RecyclerView state 1 is dragging and 0 is idle. In both cases only getClass() is called,
        // which throws only if adapter is null.
        if (newState == 1 || newState == 0) {
            a.getClass();
        }
    }
}
