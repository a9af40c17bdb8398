/*
 * Scroll listener whose state callback is empty, so adding it to a RecyclerView has no effect.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recycler, int state) {

    }
}
