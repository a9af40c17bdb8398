/*
 * Turns touch events on a view into left and right swipe calls: onTouch forwards every event to a
 * GestureDetector, and its listener classifies each fling by the axis with the larger movement.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureNavigator implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureNavigator(Context context) {
        this.detector = new GestureDetector(context, new SwipeGestureListener());
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true from onDown makes the detector claim the gesture, so onTouch returns
            // true and the later events that onFling needs keep arriving.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent event1, MotionEvent event2, float vX, float vY) {
            boolean result = false;
            try {
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();
                // Example: a fling from x=100 to x=250 with y moving 40 and vX 300 counts as
                // horizontal, passes both 100 thresholds and calls onSwipeRight; a 90-pixel move
                // calls nothing and returns false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0f && Math.abs(vX) > 100.0f) {
                        if (diffX > 0.0f) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100.0f && Math.abs(vY) > 100.0f) {
                    // vertical swipes are consumed but trigger no action
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

    /**
     * The base swipe methods throw NullPointerException, so a subclass that receives horizontal
     * flings has to override both.
     */
    public void onSwipeLeft() {
        throw null;
    }
    public void onSwipeRight() {
        throw null;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
