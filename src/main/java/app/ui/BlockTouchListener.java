package app.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Returns true from b for every MotionEvent and keeps no state.
 */
public final class BlockTouchListener extends RecyclerView.w_2 {
    @Override // androidx.recyclerview.widget.RecyclerView.w_2
    public final boolean b(MotionEvent motionEvent) {
        return true;
    }
}
