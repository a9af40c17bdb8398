package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.BlurPreviewView;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitBlurTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
        SuitBlur.canvasView = null;
    }

    /** A photo: left half red, right half blue. */
    static Bitmap photo() {
        Bitmap b = TestSupport.bitmap(100, 80, Color.RED);
        for (int y = 0; y < 80; y++) for (int x = 50; x < 100; x++) b.setPixel(x, y, Color.BLUE);
        return b;
    }

    @Test
    public void probe() {
        SharedState.stickerBitmap = photo();
        ActivityController<SuitBlur> c = Robolectric.buildActivity(SuitBlur.class).setup();
        TestSupport.pump(100);
        SuitBlur a = c.get();
        BlurPreviewView v = SuitBlur.canvasView;
        assertNotNull(v);
        System.out.println("main " + a.mainLayout.getWidth() + "x" + a.mainLayout.getHeight() + " view " + v.getWidth() + "x" + v.getHeight() + " bmp " + v.bitmapWidth + "x" + v.bitmapHeight);
        Bitmap blur = ((BitmapDrawable) a.blurImage.getDrawable()).getBitmap();
        System.out.println("blur px " + Integer.toHexString(blur.getPixel(50, 40)) + " " + Integer.toHexString(blur.getPixel(0, 0)));
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx, cy, 0));
        System.out.println("hist " + v.history.size() + " undo " + a.undobutton.isEnabled());
        a.imp.performClick();
        System.out.println("sticker " + SharedState.stickerBitmap.getWidth() + " finishing " + a.isFinishing());
    }
}
