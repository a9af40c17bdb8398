package app.seekbar;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.minimize.com.seek_bar_compat.SeekBarCompat$a;

import java.util.concurrent.Callable;

/**
 * OnGlobalLayoutListener wrapper
 */
public final class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Callable callable;

    public SeekBarLayoutListener(View view, SeekBarCompat$a callable) {
        this.view = view;
        this.callable = callable;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before calling, so the callable runs once on the first layout pass. Exceptions
        // are only logged, and the listener stays removed.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        try {
            callable.call();
        } catch (Exception e) {
            Log.e("SeekBarCompat", "onGlobalLayout " + e.toString());
        }
    }
}
