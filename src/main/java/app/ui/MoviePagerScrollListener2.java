/*
 * Scroll listener that ignores every scroll state change.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class MoviePagerScrollListener2 extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
