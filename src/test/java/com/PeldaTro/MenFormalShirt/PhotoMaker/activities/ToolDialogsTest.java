/*
 * Drives the editor's tool dialogs end to end on a red 60x40 photo. Each test opens one dialog
 * through openTool, waits for its fragment by tag, and changes controls through its views or the
 * fragment's public bars. It then presses Done and reads the editor's current bitmap. open, tap
 * and done must run in that order, because tap and done reach into the dialog's view. SharedState
 * is reset before and after each test, so what one test leaves there never reaches the next.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.SharedState;
import fragments.BodyFragment;
import fragments.CropFragment;
import fragments.HslFragment;
import palette.ColorPalette;

/** The tool dialogs over the editor: each edits the editor's photo, and Done shows the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolDialogsTest {
    private PhotoEditorActivity activity;
    /**
     * Built fresh for each test, since JUnit makes a new instance per test method; the cancel test
     * compares the editor's bitmap against this exact object.
     */
    private final Bitmap photo = TestSupport.bitmap(60, 40, Color.RED);

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // Set before buildActivity because the editor takes up its starting photo while being set
        // up.
        SharedState.stickerBitmap = photo;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /** Taps the strip's row and waits for the dialog it opens. */
    private DialogFragment open(int row, String tag) {
        activity.openTool(row);
        // The dialog does not appear at once, so this polls up to 200 rounds of pump(25) until the
        // fragment manager finds the tag, then asserts it and pumps once more before returning.
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) TestSupport.pump(25);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " open", fragment);
        TestSupport.pump(50);
        return fragment;
    }

    private static void tap(View root, int listId, int position) {
        ViewGroup list = root.findViewById(listId);
        // A RecyclerView's child index is not its adapter position, so its rows are reached
        // through the holder, which is null, making this throw, for a row that is not laid out;
        // other lists are indexed by child directly.
        if (list instanceof RecyclerView) ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        else list.getChildAt(position).performClick();
    }

    private Bitmap done(DialogFragment fragment) {
        fragment.getView().findViewById(R.id.tool_done).performClick();
        TestSupport.pump(50);
        return activity.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void ratioFramesThePhotoInTheChosenShapeOnTheChosenColour() {
        DialogFragment ratio = open(20, "RatioFragment");
        // Ratio row 0 reshapes the 60x40 photo to 60x60, and colour position 1 gives palette entry
        // 0, one behind the list position, as the square test's position 2 giving entry 1 also
        // shows.
        tap(ratio.getView(), R.id.ratio_list, 0);
        tap(ratio.getView(), R.id.ratio_color_list, 1);
        Bitmap out = done(ratio);
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        // y=2 must be frame colour and y=30 photo red, so the 40 photo rows sit inside the 60-row
        // frame without covering its top.
        assertEquals(Color.parseColor(ColorPalette.getColors().get(0)), out.getPixel(30, 2));
        assertEquals(Color.RED, out.getPixel(30, 30));
    }

    @Test
    public void ratioStartsOnTheBlurredPhoto() {
        DialogFragment ratio = open(20, "RatioFragment");
        // No colour is picked, so the frame keeps its blurred fill; a blur of an all-red photo is
        // still red, so the top padding at y=2 reads red while the height grows to 107.
        tap(ratio.getView(), R.id.ratio_list, 5);
        Bitmap out = done(ratio);
        assertEquals(60, out.getWidth());
        assertEquals(107, out.getHeight());
        assertEquals(Color.RED, out.getPixel(30, 2));
    }

    @Test
    public void squarePutsThePhotoOnAColourSquare() {
        DialogFragment square = open(18, "BackgroundEditor");
        tap(square.getView(), R.id.square_color_list, 2);
        Bitmap out = done(square);
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        assertEquals(Color.parseColor(ColorPalette.getColors().get(1)), out.getPixel(30, 2));
        assertEquals(Color.RED, out.getPixel(30, 30));
    }

    @Test
    public void cancelLeavesThePhotoAsItWas() {
        DialogFragment square = open(18, "BackgroundEditor");
        square.getView().findViewById(R.id.tool_cancel).performClick();
        TestSupport.pump(50);
        // assertSame rather than a pixel check: Cancel must leave the very bitmap object in place,
        // not a redrawn copy.
        assertSame(photo, activity.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void hslTakesTheColourOutOfThePhoto() {
        HslFragment hsl = (HslFragment) open(16, "HSlFragment");
        // Zero saturation should turn every pixel grey, so the test checks that red, green and
        // blue are equal rather than any one value.
        hsl.saturationBar.setProgress(0);
        Bitmap out = done(hsl);
        int c = out.getPixel(30, 20);
        assertEquals(Color.red(c), Color.green(c));
        assertEquals(Color.red(c), Color.blue(c));
    }

    @Test
    public void hslTurnsTheHue() {
        HslFragment hsl = (HslFragment) open(16, "HSlFragment");
        // Only the direction of the shift is checked: after turning the hue of pure red, green
        // must exceed red.
        hsl.hueBar.setProgress(300);
        int c = done(hsl).getPixel(30, 20);
        assertTrue(Color.green(c) > Color.red(c));
    }

    @Test
    public void cropCutsTheBoxMovedOverThePhoto() {
        Bitmap halves = TestSupport.bitmap(60, 40, Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Left half red, right half blue (x 30 to 59), so the crop box's final position shows in
        // its colour.
        new Canvas(halves).drawRect(30, 0, 60, 40, blue);
        activity.photoEditorView.setImageSource(halves);
        CropFragment crop = (CropFragment) open(10, "CropFragment");
        tap(crop.getView(), R.id.crop_ratio_list, 1);
        // Crop ratio position 1 with size 50 gives a 20x20 box, as the assertions below require.
        crop.sizeBar.setProgress(50);
        // A drag far to the right stops at the photo's edge.
        long t = SystemClock.uptimeMillis();
        crop.cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move to x=2000 is held at the photo's edge, so the 20-wide box ends at x 59 and
        // spans x 40 to 59, all blue; both corners being blue shows it did not stay near the
        // touch-down at x=10.
        crop.cropView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 2000, 10, 0));
        Bitmap out = done(crop);
        assertEquals(20, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(Color.BLUE, out.getPixel(0, 0));
        assertEquals(Color.BLUE, out.getPixel(19, 19));
    }

    @Test
    public void bodyStretchesTheMiddleBand() {
        Bitmap bands = TestSupport.bitmap(60, 40, Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Only the bottom 4 rows, y 36 to 39, are blue.
        new Canvas(bands).drawRect(0, 36, 60, 40, blue);
        activity.photoEditorView.setImageSource(bands);
        BodyFragment body = (BodyFragment) open(2, "BodyFragment");
        // Progress 50 yields a 50-row result, 10 rows taller than the photo.
        body.heightBar.setProgress(50);
        Bitmap out = done(body);
        assertEquals(60, out.getWidth());
        assertEquals(50, out.getHeight());
        // y=40 lay past the old bottom yet reads red, and y=48 is blue, so the added rows went in
        // above the blue band, which still ends the image.
        assertEquals(Color.RED, out.getPixel(30, 40));
        assertEquals(Color.BLUE, out.getPixel(30, 48));
    }
}
