package app.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Intercepts every MotionEvent, so the grid can't be touched, and keeps no state.
 */
public final class BlockTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return true;
    }
}
