package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.LandBackgroundAdapter;

public final class MoviePagerScrollListener extends RecyclerView.OnScrollListener {

    public final LandBackgroundAdapter owner;

    public MoviePagerScrollListener(LandBackgroundAdapter backgroundAdapter2) {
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
