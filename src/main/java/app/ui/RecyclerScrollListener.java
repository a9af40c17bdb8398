package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitListAdapter;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final SuitListAdapter owner;
    public final RecyclerView recyclerView;

    public RecyclerScrollListener(SuitListAdapter owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        this.recyclerView.getVerticalScrollbarPosition();
        this.owner.getClass();
        // States 0 and 1 are RecyclerView's SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING.
        // SCROLL_STATE_SETTLING (2) is excluded.
        if (newState == 1 || newState == 0) {
            this.owner.getClass();
        }
    }
}
