/*
 * Tests SplashLayout, a colour-splash editor. It begins from a grey copy of
 * SharedState.stickerBitmap in resultBitmap, and strokes on SplashView paint the original colour
 * back, paint a picked colour in tint mode, or paint grey back in repair mode; the zoom tool pans
 * instead of painting. Each test drags an 80-pixel horizontal stroke through the view and samples
 * resultBitmap, using a red 100 x 100 picture so red and grey are easy to tell apart. Done puts
 * resultBitmap back into SharedState, and reset returns to the grey copy with an empty history.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashLayoutTest {
    private SplashLayout activity;
    private SplashView view;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // The picture must be in SharedState before the activity is built, because the activity
        // starts from it.
        SharedState.stickerBitmap = TestSupport.bitmap(100, 100, Color.RED);
        activity = Robolectric.buildActivity(SplashLayout.class).setup().get();
        // splashView is static, so it is read from the class after setup.
        view = SplashLayout.splashView;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /** A horizontal stroke across the picture's middle, dy screen pixels below it. */
    private void strokeAcross(float dy) {
        // (cx, cy) is the view centre moved down by dy, and the drag runs from 40 px left of it,
        // through it, to 40 px right of it.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f + dy;
        TestSupport.drag(view, cx - 40, cy, cx, cy, cx + 40, cy);
    }

    /** Grey, or nearly: the brush's soft edge may tint a pixel a little. */
    private static boolean grey(int c) {
        // For grey, red minus green is near 0; pure red gives 255. The margin of 60 lets a pixel
        // tinted by the brush edge still count as grey.
        return Color.red(c) - Color.green(c) < 60;
    }

    @Test
    public void paintsTheColourBackOverTheGreyCopyAndHandsItBack() {
        // Before any stroke the picture's centre (50, 50) is grey.
        assertTrue(grey(SplashLayout.resultBitmap.getPixel(50, 50)));
        strokeAcross(0);
        int painted = SplashLayout.resultBitmap.getPixel(50, 50);
        assertTrue(Color.red(painted) > 200 && Color.green(painted) < 40);
        // (50, 5) lies 45 picture pixels above the stroke and stays grey.
        assertTrue(grey(SplashLayout.resultBitmap.getPixel(50, 5)));
        // One stroke adds exactly one history entry.
        assertEquals(1, SplashLayout.history.size());

        activity.findViewById(R.id.done).performClick();
        assertSame(SplashLayout.resultBitmap, SharedState.stickerBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBrushSizeSetsTheStrokeWidthAndRepairPaintsGreyBack() {
        ((SeekBar) activity.findViewById(R.id.brushSize)).setProgress(10);
        // The bar's progress becomes the static brushSize one to one.
        assertEquals(10f, SplashView.brushSize, 0f);
        strokeAcross(0);
        // 20 picture pixels below the stroke: outside a 10 px brush.
        float perPixel = view.matrixValues[4];
        assertTrue(grey(SplashLayout.resultBitmap.getPixel(50, 70)));
        ((SeekBar) activity.findViewById(R.id.brushSize)).setProgress(80);
        strokeAcross(0);
        // At size 80 the same stroke reaches 20 pixels below the centre and colours (50, 70).
        assertTrue(Color.red(SplashLayout.resultBitmap.getPixel(50, 70)) > 200);

        activity.findViewById(R.id.repair).performClick();
        // The repair stroke runs through (50, 70) itself and turns it grey again.
        strokeAcross(20 * perPixel);
        assertTrue(grey(SplashLayout.resultBitmap.getPixel(50, 70)));
    }

    @Test
    public void theZoomToolPansWithoutPainting() {
        activity.findViewById(R.id.zoom).performClick();
        // Index 2 of the matrix values is its horizontal translation.
        float x = view.matrixValues[2];
        strokeAcross(0);
        // The 80 px drag moves the picture 80 px right, within half a pixel.
        assertEquals(x + 80, view.matrixValues[2], 0.5f);
        assertTrue(grey(SplashLayout.resultBitmap.getPixel(50, 50)));
    }

    @Test
    public void tintPaintsThePickedColourAndCancelSaysSo() {
        SplashLayout.selectedColor = Color.BLUE;
        activity.findViewById(R.id.magic).performClick();
        // The positive button keeps selectedColor, and idle() lets the dialog's handlers run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Color.BLUE, SplashLayout.selectedColor);
        strokeAcross(0);
        int painted = SplashLayout.resultBitmap.getPixel(50, 50);
        // The painted pixel mixes the picked blue with the picture's red, so both channels stay
        // high.
        assertTrue(Color.blue(painted) > 40 && Color.red(painted) > 100);

        activity.findViewById(R.id.magic).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetStartsOverOnTheGreyPhoto() {
        activity.findViewById(R.id.zoom).performClick();
        activity.findViewById(R.id.erase).performClick();
        // The erase tool picked after zoom makes this stroke paint, which reset must then undo.
        strokeAcross(0);
        activity.findViewById(R.id.reset).performClick();
        assertTrue(grey(SplashLayout.resultBitmap.getPixel(50, 50)));
        assertEquals(0, SplashLayout.history.size());
        // Mode 0 goes with the erase button highlighted and zoom's background cleared.
        assertEquals(0, view.mode);
        assertNotEquals(null, activity.findViewById(R.id.erase).getBackground());
        assertEquals(null, activity.findViewById(R.id.zoom).getBackground());
    }
}
