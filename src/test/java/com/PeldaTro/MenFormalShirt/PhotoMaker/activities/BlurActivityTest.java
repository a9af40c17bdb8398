/*
 * Checks the blur screen on a two-colour photo that setUp places in SharedBitmapHolder. The blur
 * must mix the colours at their border. The lowest strength must leave pixels away from the border
 * unmixed. Done must hand the blurred bitmap back through the holder with an OK result, and back
 * must cancel and leave the holder's photo untouched. Shared state is reset before and after each
 * test, so one test's bitmap never reaches the next.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {
    private Bitmap photo;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // Left half red, right half blue: a blur mixes them at the border.
        photo = TestSupport.bitmap(60, 40, Color.RED);
        // Columns 30 to 59 turn blue, so the border lies between x = 29 and x = 30, and the pixels
        // checked at x = 26 and x = 29 sit on the red side of it.
        for (int y = 0; y < 40; y++) for (int x = 30; x < 60; x++) photo.setPixel(x, y, Color.BLUE);
        SharedBitmapHolder.bitmap = photo;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    @Test
    public void blursTheEditorsPhotoAtTheChosenStrengthAndReturnsIt() {
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        // Pixel (26, 20) is four columns from the border, and the default strength must reach it:
        // its red drops below 255 and some blue enters.
        int mixed = activity.blurredBitmap.getPixel(26, 20);
        assertTrue(Color.red(mixed) < 255 && Color.blue(mixed) > 0);
        ((SeekBar) activity.findViewById(R.id.sb_Smooth)).setProgress(0);
        assertEquals(Color.RED, activity.blurredBitmap.getPixel(26, 20));
        // The source photo still reads pure red beside the border, so the blur is written to a
        // separate bitmap, not into the photo.
        assertEquals(Color.RED, photo.getPixel(29, 20));

        activity.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        assertSame(activity.blurredBitmap, SharedBitmapHolder.bitmap);
        // At progress 0, x = 26 stays pure red but x = 29, next to the border, still differs from
        // red, so the lowest setting still blurs by a small radius.
        assertNotEquals(Color.RED, SharedBitmapHolder.bitmap.getPixel(29, 20));
    }

    @Test
    public void backLeavesThePhotoAsItWas() {
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertSame(photo, SharedBitmapHolder.bitmap);
    }
}
