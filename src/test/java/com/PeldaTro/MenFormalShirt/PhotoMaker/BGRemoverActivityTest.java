package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BGRemoverActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    @Test
    public void opensWithThePhoto() {
        SharedState.stickerBitmap = TestSupport.bitmap(100, 80, Color.RED);
        BGRemoverActivity a = Robolectric.buildActivity(BGRemoverActivity.class).setup().get();
        assertEquals(Color.RED, a.displayBitmap.getPixel(50, 40));
        assertTrue(a.imageView.getWidth() > 0);
    }
}
