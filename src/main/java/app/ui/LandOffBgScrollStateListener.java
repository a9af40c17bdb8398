package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.LandBackgroundAdapter;

public final class LandOffBgScrollStateListener extends RecyclerView.OnScrollListener {

    public final LandBackgroundAdapter owner;

    public LandOffBgScrollStateListener(LandBackgroundAdapter backgroundAdapter2) {
        super();
        this.owner = backgroundAdapter2;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // For idle and dragging only a null check on owner runs, and it throws if owner is null.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.owner.getClass();
        }
    }
}
