/*
 * Runs the editor's effect tools one at a time on small photos built here and checks pixels of
 * each result. Each test puts its photo in SharedState.stickerBitmap, opens PhotoEditorActivity,
 * calls openTool with the tool's row and pumps the main looper until the editor's current bitmap
 * is a different object. Tools that need it get their id added to SharedState.unlockedIds first.
 * Shared state is cleared before and after each test.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.SharedState;

/** The strip's effect tools (the locked ones unlocked), each on a photo the test makes, shown in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectToolsTest {
    /**
     * Holds the editor from the latest run call; a test that calls run twice replaces it with a
     * fresh editor.
     */
    private PhotoEditorActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /** A 60 x 40 photo, red on the left half and blue on the right. */
    private static Bitmap halves() {
        Bitmap b = TestSupport.bitmap(60, 40, Color.RED);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        new Canvas(b).drawRect(30, 0, 60, 40, p);
        return b;
    }

    /** Opens the editor on photo, taps the strip's row and waits for the result. */
    private Bitmap run(Bitmap photo, int row) {
        SharedState.stickerBitmap = photo;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        activity.openTool(row);
        // Waits at most 200 pumps of 25 ms and stops as soon as the current bitmap is a different
        // object; if that never happens, the original photo comes back and the pixel checks fail
        // instead of the test hanging.
        for (int i = 0; i < 200 && activity.photoEditorView.getCurrentBitmap() == photo; i++) TestSupport.pump(25);
        return activity.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void mirrorFlipsThePhotoLeftToRight() {
        // On the 60-pixel width a flip maps x to 59 - x, so x = 5 takes the blue of x = 54 and x =
        // 55 takes the red of x = 4.
        Bitmap out = run(halves(), 6);
        assertEquals(Color.BLUE, out.getPixel(5, 20));
        assertEquals(Color.RED, out.getPixel(55, 20));
    }

    @Test
    public void mosaicPaintsBlocksOfOneColour() {
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        // Red rises 3 per column and green 3 per row, up to 237, so every pixel starts with its
        // own colour and any equal pair afterwards comes from the mosaic.
        for (int x = 0; x < 80; x++) for (int y = 0; y < 80; y++) photo.setPixel(x, y, Color.rgb(x * 3, y * 3, 0));
        Bitmap out = run(photo, 8);
        // (8, 8) and (15, 15) share a block while (16, 16) does not, which fits blocks of 8 pixels
        // counted from the origin.
        assertEquals(out.getPixel(8, 8), out.getPixel(15, 15));
        assertNotEquals(out.getPixel(8, 8), out.getPixel(16, 16));
    }

    @Test
    public void profileCutsARoundPictureOnWhite() {
        SharedState.unlockedIds.add(1);
        Bitmap out = run(halves(), 1);
        // The 60 x 40 photo becomes a 40 x 40 square, the shorter side; the corner (1, 1) lies
        // outside the round picture and is white, while (10, 20) lies inside it on the red half.
        assertEquals(40, out.getWidth());
        assertEquals(40, out.getHeight());
        assertEquals(Color.WHITE, out.getPixel(1, 1));
        assertEquals(Color.RED, out.getPixel(10, 20));
    }

    @Test
    public void overlayLightsTheTopLeftCornerOnly() {
        Bitmap out = run(TestSupport.bitmap(60, 40, Color.rgb(0, 0, 128)), 15);
        // The dark blue photo has no red at all, so red above 100 in the top-left corner comes
        // only from the overlay, and red under 8 in the far corner shows the overlay has faded out
        // there.
        assertTrue(Color.red(out.getPixel(1, 1)) > 100);
        assertTrue(Color.red(out.getPixel(59, 39)) < 8);
    }

    @Test
    public void pixLabTintsFourCopiesEachInItsOwnColour() {
        SharedState.unlockedIds.add(14);
        Bitmap out = run(TestSupport.bitmap(60, 40, Color.WHITE), 14);
        assertEquals(60, out.getWidth());
        int[] corners = {out.getPixel(5, 5), out.getPixel(55, 5), out.getPixel(5, 35), out.getPixel(55, 35)};
        // Comparing all six pairs of corners proves the four quadrant copies of the white photo
        // got four different tints.
        for (int i = 0; i < 4; i++) for (int j = i + 1; j < 4; j++) assertNotEquals(corners[i], corners[j]);
    }

    @Test
    public void splashAndSketchKeepThePhotoInColourOnItsGreyOrSketchedCopy() {
        Bitmap photo = TestSupport.bitmap(60, 40, Color.RED);
        SharedState.unlockedIds.add(25);
        Bitmap splash = run(photo, 24);
        assertEquals(60, splash.getWidth());
        assertEquals(Color.RED, splash.getPixel(30, 20));
        // The middle keeps the photo's red, while the edge comes from the grey copy: equal red and
        // green, and below 128, since a grey copy of pure red is dark.
        int edge = splash.getPixel(1, 1);
        assertEquals(Color.red(edge), Color.green(edge));
        assertTrue(Color.red(edge) < 128);

        // This second run opens a new editor on the same photo object, and run waits until the
        // current bitmap is no longer that object.
        Bitmap sketch = run(photo, 17);
        assertEquals(Color.RED, sketch.getPixel(30, 20));
        assertEquals(Color.WHITE, sketch.getPixel(1, 1));
    }

    @Test
    public void squareSplashAndSketchPutTheWholePhotoInASquare() {
        Bitmap photo = TestSupport.bitmap(60, 40, Color.RED);
        Bitmap splash = run(photo, 19);
        assertEquals(60, splash.getWidth());
        // The 60 x 40 photo becomes 60 x 60; the whole photo shows in the middle, and the rows
        // above it, such as y = 1, come from the grey copy here and from the white sketch in the
        // next run.
        assertEquals(60, splash.getHeight());
        assertEquals(Color.RED, splash.getPixel(30, 30));
        assertEquals(Color.red(splash.getPixel(30, 1)), Color.green(splash.getPixel(30, 1)));

        Bitmap sketch = run(photo, 25);
        assertEquals(60, sketch.getHeight());
        assertEquals(Color.RED, sketch.getPixel(30, 30));
        assertEquals(Color.WHITE, sketch.getPixel(30, 1));
    }

    @Test
    public void frameDrawsTheFrameOverThePhoto() {
        Bitmap out = run(TestSupport.bitmap(100, 160, Color.BLUE), 26);
        assertEquals(Color.BLUE, out.getPixel(50, 80));
        // The centre keeps the photo's blue while a pixel 2 in from the left edge is covered by
        // the frame.
        assertNotEquals(Color.BLUE, out.getPixel(2, 80));
    }
}
