package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestSupport;
import app.ui.PointAngleMath;

@RunWith(RobolectricTestRunner.class)
public class TransformGestureDetectorTest {

    @Test
    public void twoFingersReportScaleAndTurnAgainstTheGestureStart() {
        final float[] seen = new float[4];
        final PointAngleMath start = new PointAngleMath();
        TransformGestureDetector detector = new TransformGestureDetector(new TransformGestureDetector.TransformGestureListener() {
            @Override
            public void onBegin(TransformGestureDetector d) {
                start.set(d.currentVector);
            }

            @Override
            public void onTransform(View view, TransformGestureDetector d) {
                seen[0] = d.getScaleFactor();
                seen[1] = PointAngleMath.angleBetween(start, d.currentVector);
                seen[2] = d.focusX;
                seen[3] = d.focusY;
            }
        });
        View view = new View(RuntimeEnvironment.getApplication());
        detector.onTouchEvent(view, TestSupport.touch(MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(detector.inProgress);
        detector.onTouchEvent(view, TestSupport.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        assertTrue(detector.inProgress);
        detector.onTouchEvent(view, TestSupport.touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 300));
        assertEquals(2f, seen[0], 0.01f);
        assertEquals(90f, seen[1], 0.01f);
        assertEquals(150f, seen[2], 0.01f);
        assertEquals(200f, seen[3], 0.01f);
        detector.onTouchEvent(view, TestSupport.touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 150, 300));
        assertFalse(detector.inProgress);
    }
}
