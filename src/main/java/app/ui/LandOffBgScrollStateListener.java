package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BackgroundAdapter2;

public final class LandOffBgScrollStateListener extends RecyclerView.OnScrollListener {

    public final BackgroundAdapter2 owner;

    public LandOffBgScrollStateListener(BackgroundAdapter2 backgroundAdapter2) {
        super();
        this.owner = backgroundAdapter2;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // For 0 and 1 only a null check on owner runs, and it throws if owner is null.
        if (i == 1 || i == 0) {
            this.owner.getClass();
        }
    }
}
