/*
 * Robolectric tests with native graphics for SuitBlur, a screen that lays a sharp copy of the
 * photo over a blurred one so brush strokes can reveal the blur. setUp puts a 100 by 80 photo, red
 * on the left half and blue on the right, into SharedState.stickerBitmap, builds the activity and
 * reads the static canvasView. The helpers turn picture points into view points by centring the
 * scaled bitmap in the view, and a tap is a one-point drag there. The tests cover erase with undo
 * and redo, repair and magic, the four bars, reset, apply, save and the back dialog.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.ui.BlurPreviewView;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitBlurTest {
    private Bitmap photo;
    private SuitBlur activity;
    private BlurPreviewView view;

    @Before
    public void setUp() {
        // Shared state is cleared before the photo is stored, so nothing from an earlier test
        // reaches the new activity.
        TestSupport.resetSharedState();
        // Left half red, right half blue.
        photo = TestSupport.bitmap(100, 80, Color.RED);
        // Columns 50 to 99 turn blue, which makes column 49 the last red column; the opening test
        // samples that border.
        for (int y = 0; y < 80; y++) for (int x = 50; x < 100; x++) photo.setPixel(x, y, Color.BLUE);
        SharedState.stickerBitmap = photo;
        activity = Robolectric.buildActivity(SuitBlur.class).setup().get();
        // The static canvasView is read only after this pump, and every helper below goes through
        // it.
        TestSupport.pump(50);
        view = SuitBlur.canvasView;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
        // canvasView is static and outlives the activity, so it is set to null to keep the next
        // test from reading a stale view.
        SuitBlur.canvasView = null;
    }

    /** The sharp layer's pixel at picture point (x, y). */
    private int sharp(int x, int y) {
        // drawingBitmap is indexed in the scaled picture's own coordinates, not in view
        // coordinates.
        return view.drawingBitmap.getPixel(x, y);
    }

    /** The screen point of picture point (x, y). */
    private float sx(int x) {
        // The bitmap is centred, so half the spare width comes before it: in a 480 wide view with
        // bitmapWidth 400, picture x 10 lands at 40 + 10 = 50.
        return (view.getWidth() - view.bitmapWidth) / 2f + x;
    }

    private float sy(int y) {
        return (view.getHeight() - view.bitmapHeight) / 2f + y;
    }

    private void tap(int x, int y) {
        // A single point is passed to drag, so the brush touches down and lifts at one spot.
        TestSupport.drag(view, sx(x), sy(y));
    }

    @Test
    public void opensWithASharpLayerOverTheBlurredPhoto() {
        Bitmap blurred = ((BitmapDrawable) activity.blurImage.getDrawable()).getBitmap();
        // Column 49 sits next to the blue half, so once blurred it loses some red and gains some
        // blue.
        int border = blurred.getPixel(49, 40);
        assertTrue(Color.red(border) < 255 && Color.blue(border) > 0);
        // The sharp layer fits the screen width (or the space's height) and stays sharp.
        assertTrue(view.bitmapWidth == activity.mainLayout.getWidth() || view.bitmapHeight == activity.mainLayout.getHeight());
        // Two pixels left of the scaled red and blue split is still inside the red half.
        assertEquals(Color.RED, sharp(view.bitmapWidth / 2 - 2, 10));
        // The source photo itself is left unchanged by the activity.
        assertEquals(Color.RED, photo.getPixel(49, 40));
    }

    @Test
    public void eraseRevealsTheBlurAndUndoRedoStepThroughIt() {
        // A quarter of the width across and half the height down lies well inside the red half,
        // away from both the split and the edges.
        int x = view.bitmapWidth / 4, y = view.bitmapHeight / 2;
        tap(x, y);
        assertEquals(Color.TRANSPARENT, sharp(x, y));
        // With the default 30 px brush the radius is 15, so a point 20 px above the tap is outside
        // the stroke.
        assertEquals(Color.RED, sharp(x, y - 20));
        assertTrue(activity.undobutton.isEnabled());
        assertFalse(activity.redobutton.isEnabled());

        // The single stroke is the only undo step, so undo empties the history and leaves one redo
        // step.
        activity.undobutton.performClick();
        assertEquals(Color.RED, sharp(x, y));
        assertFalse(activity.undobutton.isEnabled());
        assertTrue(activity.redobutton.isEnabled());

        activity.redobutton.performClick();
        assertEquals(Color.TRANSPARENT, sharp(x, y));
        assertTrue(activity.undobutton.isEnabled());
        assertFalse(activity.redobutton.isEnabled());
    }

    @Test
    public void repairPaintsThePhotoBackAndMagicClearsItsColour() {
        int x = view.bitmapWidth / 4, y = view.bitmapHeight / 2;
        tap(x, y);
        // Repair mode paints the sharp photo back where the brush goes, so the same tap undoes the
        // erase.
        activity.repair.performClick();
        tap(x, y);
        assertEquals(Color.RED, sharp(x, y));

        // Entering magic mode leaves both undo and redo disabled.
        activity.magic.performClick();
        assertFalse(activity.undobutton.isEnabled());
        assertFalse(activity.redobutton.isEnabled());
        // A magic tap on red clears every pixel close to that colour across the picture, which is
        // why the far corner (2, 2) clears while the blue half stays.
        tap(x, y);
        assertEquals(Color.TRANSPARENT, sharp(2, 2));
        assertEquals(Color.BLUE, sharp(view.bitmapWidth - 2, 2));
    }

    @Test
    public void theBarsSetBrushSizeOffsetAndBlurStrength() {
        int x = view.bitmapWidth / 4, y = view.bitmapHeight / 2;
        // Size 10 means a 5 px radius, and an offset of 20 moves the brush 20 px above the finger.
        activity.eraseSizeBar.setProgress(10);
        activity.offsetBar.setProgress(20);
        // The finger is at y + 20, so the brush lands at y; the finger's own point and a point 8
        // px to the side both stay red.
        tap(x, y + 20);
        // The brush sits 20 px above the finger and is 10 px across.
        assertEquals(Color.TRANSPARENT, sharp(x, y));
        assertEquals(Color.RED, sharp(x, y + 20));
        assertEquals(Color.RED, sharp(x + 8, y));

        // Strength 20 spreads blue into column 40, ten columns from the split; at strength 0
        // column 47, only three from the split, stays pure red, so 0 means no blur.
        activity.smoothBar.setProgress(20);
        Bitmap blurred = ((BitmapDrawable) activity.blurImage.getDrawable()).getBitmap();
        assertNotEquals(Color.RED, blurred.getPixel(40, 40));
        activity.smoothBar.setProgress(0);
        blurred = ((BitmapDrawable) activity.blurImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, blurred.getPixel(47, 40));
    }

    @Test
    public void theAutoPortionBarSetsHowCloseAColourMagicClears() {
        // A dark red stripe on the red half: 40 levels off.
        for (int y = 0; y < view.bitmapHeight; y++) view.sourcePixels[y * view.bitmapWidth + 5] = Color.rgb(215, 0, 0);
        activity.magic.performClick();
        // At the default portion of 5 the stripe, 40 levels off, counts as a different colour and
        // is kept.
        tap(20, 10);
        assertEquals(Color.RED, sharp(5, 10));
        // Magic left undo disabled, and the test enables it by hand before clicking reset.
        activity.undobutton.setEnabled(true);
        activity.resetButton.performClick();
        // At portion 10 the same 40 level gap is close enough, so the stripe clears along with the
        // red.
        activity.autoErasePortionBar.setProgress(10);
        tap(20, 10);
        assertEquals(Color.TRANSPARENT, sharp(5, 10));
    }

    @Test
    public void resetRestoresThePhotoAndTheBars() {
        int x = view.bitmapWidth / 4, y = view.bitmapHeight / 2;
        activity.eraseSizeBar.setProgress(4);
        activity.offsetBar.setProgress(20);
        activity.smoothBar.setProgress(5);
        tap(x, y + 20);
        // Reset has to restore the erased point, empty the history and put every bar back to its
        // default: size 30, offset 0, strength 0, portion 5.
        activity.resetButton.performClick();
        assertEquals(Color.RED, sharp(x, y));
        assertFalse(activity.undobutton.isEnabled());
        assertFalse(activity.redobutton.isEnabled());
        assertEquals(30, activity.eraseSizeBar.getProgress());
        assertEquals(0, activity.offsetBar.getProgress());
        assertEquals(0, activity.smoothBar.getProgress());
        assertEquals(5, activity.autoErasePortionBar.getProgress());
        // The brush is 30 across again, right under the finger.
        tap(x, y);
        // A 30 px brush under the finger reaches 12 px to the side, so the offset and size really
        // did reset.
        assertEquals(Color.TRANSPARENT, sharp(x + 12, y));
    }

    @Test
    public void applyReplacesThePhotoWithTheComposedPicture() {
        int x = view.bitmapWidth / 4, y = view.bitmapHeight / 2;
        tap(x, y);
        // Apply composes the layers at the layout's size, stores the result as the new sticker
        // bitmap and finishes the activity.
        activity.imp.performClick();
        assertNotSame(photo, SharedState.stickerBitmap);
        assertEquals(activity.mainLayout.getWidth(), SharedState.stickerBitmap.getWidth());
        // Where the sharp layer was erased the blur shows through.
        int shown = SharedState.stickerBitmap.getPixel((int) sx(x), (int) sy(y));
        assertEquals(Color.RED, shown);
        assertEquals(0, SharedState.offsetX);
        assertTrue(activity.isFinishing());
    }

    /** The stream the first picture saved through the MediaStore is written to. */
    private ByteArrayOutputStream savedPicture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        return out;
    }

    @Test
    public void saveWritesThePictureToTheSaveFolderAndStays() {
        ByteArrayOutputStream out = savedPicture();
        activity.findViewById(R.id.done).performClick();
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        assertEquals(activity.mainLayout.getWidth(), saved.getWidth());
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The insert must target DCIM under the shared save folder, with a name made of IMG_,
        // eight digits, an underscore, six digits and .png.
        assertEquals("DCIM/" + SharedState.SAVE_FOLDER, values.getAsString("relative_path"));
        assertTrue(values.getAsString("_display_name").matches("IMG_\\d{8}_\\d{6}\\.png"));
        // Saving shows a toast and keeps the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksToSaveDiscardOrStay() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Save this image?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // button2 closes the dialog and stays, and button1 leaves without saving and clears
        // SharedState.eraseBitmap.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The on-screen back button opens the same dialog as the system back key.
        activity.findViewById(R.id.imgback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, SharedState.eraseBitmap);
    }

    @Test
    public void backSaveButtonSavesAndCloses() {
        ByteArrayOutputStream out = savedPicture();
        activity.onBackPressed();
        // In the back dialog, button saves and then finishes, unlike the done button.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(out.size() > 0);
        assertTrue(activity.isFinishing());
    }
}
