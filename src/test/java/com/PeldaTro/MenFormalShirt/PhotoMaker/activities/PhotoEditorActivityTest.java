/*
 * Checks PhotoEditorActivity end to end: opening on the photo handed in SharedState, the paint
 * panel, saving, and the exit dialog behind back. The open helper sets SharedState.stickerBitmap
 * and pendingStickerId before the activity is built. Paint tests draw with synthetic touch strokes
 * and compare pixels of the bitmap that done leaves in the editor. Save tests click save, advance
 * the main looper past the loading dialog and wait for the toast that follows the write, then
 * decode the single PNG in the DCIM save folder. Shared state is cleared before and after each
 * test.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import editor.BrushDrawingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.TestSupport;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private PhotoEditorActivity open(Bitmap photo, int cardId) {
        SharedState.stickerBitmap = photo;
        SharedState.pendingStickerId = cardId;
        return Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    @Test
    public void opensWithTheHandedPhotoAndClearsTheCardId() {
        Bitmap photo = TestSupport.bitmap(40, 30, Color.BLUE);
        PhotoEditorActivity activity = open(photo, 0);

        assertSame(photo, activity.photoEditorView.getCurrentBitmap());
        assertEquals(0, SharedState.pendingStickerId);
    }

    /** The strip's paint row. */
    private static void openPaint(PhotoEditorActivity activity) {
        activity.openTool(7);
        // Idling the main looper runs the posted work that shows the brush panel and binds the
        // swatch list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // A single move from start to end makes one straight stroke, and the up ends it, so
        // exactly one shape is expected in the editor's list.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void paintDrawsInThePickedColourAndDoneKeepsItInThePhoto() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);
        openPaint(activity);
        assertEquals(View.VISIBLE, activity.brushPanel.getVisibility());
        assertEquals(View.GONE, activity.mainToolsLayout.getVisibility());

        // The third swatch gets the tick and colours the brush.
        activity.recyclerView.getChildAt(2).findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.square_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BrushDrawingView brush = activity.imageEditor.brushDrawingView;
        // The expected colour is parsed from the third palette entry, the same index as the
        // clicked swatch, so the test follows the palette rather than a fixed value.
        int purple = Color.parseColor(palette.ColorPalette.getColors().get(2));
        assertEquals(purple, brush.brushColor);
        assertEquals(View.VISIBLE, activity.recyclerView.getChildAt(2).findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.imageSelection).getVisibility());

        // A stroke across the middle of the photo, then done.
        stroke(brush, 0, brush.getHeight() / 2f, brush.getWidth(), brush.getHeight() / 2f);
        assertEquals(1, activity.imageEditor.shapeList.size());
        activity.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.brushDone).performClick();

        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertEquals(40, result.getWidth());
        // The stroke runs at half the view's height, which lands on row 15 of the 30-row photo, so
        // (20, 15) carries the brush colour while row 2 stays blue; the width staying 40 shows
        // done renders at the photo's size.
        assertEquals(purple, result.getPixel(20, 15));
        assertEquals(Color.BLUE, result.getPixel(20, 2));
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
        assertEquals(View.GONE, activity.brushPanel.getVisibility());
    }

    @Test
    public void theColourTabOpensTheSwatchesFromTheFirstWithTheBrushAtSize20() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);
        openPaint(activity);
        activity.recyclerView.getChildAt(2).findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.square_view).performClick();
        activity.sizeSeekBar.setProgress(60);
        // The size is moved off its default and the swatches hidden, so the tab click has
        // something to restore.
        activity.recyclerView.setVisibility(View.GONE);

        // The colour tab resets the panel: first swatch ticked, size back to 20 in both the bar
        // and the brush, draw mode 2 with brush drawing on, and the hidden panel and BG tab gone.
        activity.colorTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(0, ((editor.ui.adapters.BrushColorAdapter) activity.recyclerView.getAdapter()).selectedPosition);
        assertEquals(View.VISIBLE, activity.recyclerView.getChildAt(0).findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.imageSelection).getVisibility());
        assertEquals(20, activity.sizeSeekBar.getProgress());
        assertEquals(20f, activity.imageEditor.brushDrawingView.brushSize, 0f);
        assertEquals(2, activity.imageEditor.brushDrawingView.drawMode);
        assertTrue(activity.imageEditor.brushDrawingView.brushDrawingMode);
        assertEquals(View.GONE, activity.hiddenPanel.getVisibility());
        // the BG tab has no action of its own, so the panel does not show it
        assertEquals(View.GONE, activity.bgTab.getVisibility());
    }

    @Test
    public void backLeavesPaintWithoutKeepingTheStrokes() {
        Bitmap photo = TestSupport.bitmap(40, 30, Color.BLUE);
        PhotoEditorActivity activity = open(photo, 0);
        openPaint(activity);
        BrushDrawingView brush = activity.imageEditor.brushDrawingView;
        stroke(brush, 0, brush.getHeight() / 2f, brush.getWidth(), brush.getHeight() / 2f);

        // Close drops the strokes and hides the panel but keeps the activity open, and the current
        // bitmap is still the very photo passed in.
        activity.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.brushClose).performClick();

        assertSame(photo, activity.photoEditorView.getCurrentBitmap());
        assertEquals(0, brush.strokes.size());
        assertEquals(View.GONE, activity.brushPanel.getVisibility());
        assertEquals(false, activity.isFinishing());
    }

    private static Bitmap decode(File file) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            // A read failure becomes an AssertionError, so it fails the test without a throws
            // clause on every caller.
            throw new AssertionError(e);
        }
    }

    private static File[] saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedState.SAVE_FOLDER).listFiles();
        // listFiles returns null when the folder does not exist yet, so a missing folder counts as
        // zero saved files.
        return files == null ? new File[0] : files;
    }

    private static File awaitSaved() {
        // The toast comes once the file is written.
        for (int i = 0; i < 80 && !"Saved Successfully..".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // At most 80 pumps of 50 ms, about 4 seconds of looper time, before the single-file
            // check runs anyway.
            TestSupport.pump(50);
        }
        assertEquals(1, saved().length);
        return saved()[0];
    }

    @Test
    public void saveShowsTheInterstitialThenWritesThePictureToTheSaveFolder() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial is loaded during start-up once the looper has idled.
        assertNotNull(activity.interstitialAd);

        activity.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.editorSave).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Advances the main looper by 800 ms so the delayed steps that save queues get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        File file = awaitSaved();
        assertTrue(file.getName().endsWith(".png"));
        Bitmap picture = decode(file);
        assertEquals(40, picture.getWidth());
        assertEquals(Color.BLUE, picture.getPixel(20, 15));
        // The loading dialog is closed by the time the picture is written.
        assertEquals(false, loading.isShowing());
    }

    @Test
    public void theSaveHappensWhenTheInterstitialFailsToShow() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.GREEN), 0);
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd failing = TestSupport.failingInterstitial();
        // An ad that fails to show is swapped in; the save must still happen, and afterwards a
        // different, non-null ad is in place.
        activity.interstitialAd = failing;

        activity.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.editorSave).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        assertEquals(Color.GREEN, decode(awaitSaved()).getPixel(1, 1));
        assertNotSame(failing, activity.interstitialAd);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void withNoInterstitialTheSaveHappensAtOnce() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.RED), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad at all, save goes straight to writing the file.
        activity.interstitialAd = null;

        activity.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.editorSave).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        Bitmap picture = decode(awaitSaved());
        assertEquals(Color.RED, picture.getPixel(1, 1));
    }

    private static Dialog backToExitDialog(PhotoEditorActivity activity) {
        activity.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.editorBack).performClick();
        // Back opens a confirmation dialog; the helper checks that it shows the exit question
        // before returning it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit this page?",
                ((TextView) dialog.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.textView)).getText().toString());
        return dialog;
    }

    @Test
    public void backAsksAndYesLeavesTheEditor() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);
        Dialog dialog = backToExitDialog(activity);

        // button is the yes choice: it dismisses the dialog, finishes the activity and leaves
        // editState at 0.
        dialog.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.button).performClick();

        assertEquals(false, dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.editState);
    }

    @Test
    public void backAsksAndNoStaysInTheEditor() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);
        Dialog dialog = backToExitDialog(activity);

        // button1 is the no choice: the dialog closes and the editor stays open.
        dialog.findViewById(com.PeldaTro.MenFormalShirt.PhotoMaker.R.id.button1).performClick();

        assertEquals(false, dialog.isShowing());
        assertEquals(false, activity.isFinishing());
    }
}
