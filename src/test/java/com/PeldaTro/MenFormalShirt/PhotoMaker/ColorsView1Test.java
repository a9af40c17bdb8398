/*
 * Drives the ColorsView1 editing screen under native graphics, so composites and crops yield real
 * pixels. Each test hands in its photo through SharedBitmapHolder.bitmap before the activity is
 * built. Results are then read from ColorsView1's static views, sticker list and dialogs, and from
 * SharedState. Because all of this is static, reset() clears SharedState and StickerView.locked
 * both before and after each test. The tests cover dragging and pinching the photo, stickers from
 * the picker grid and the crop dialog, text bubbles, saving, and the buttons that start other
 * screens.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;

import app.TestSupport;
import app.crop.BitmapCropDialog;
import app.crop.BubbleEditDialog;
import app.crop.EditableSticker;
import app.crop.StickerView;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsView1Test {
    /**
     * An 80x120 solid blue photo. JUnit creates a new test instance per test, so each test gets a
     * fresh one.
     */
    private final Bitmap photo = TestSupport.bitmap(80, 120, Color.BLUE);

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
        // The lock is static, so a sticker left locked would block touches in the next test.
        StickerView.locked = false;
    }

    private ColorsView1 open(Bitmap handedOver) {
        // It must be set before build, so the activity can find it during setup. Null leaves the
        // screen without a photo.
        SharedBitmapHolder.bitmap = handedOver;
        return Robolectric.buildActivity(ColorsView1.class).setup().get();
    }

    private static void idle() {
        // Runs the main looper's queued tasks, such as dialog layout and grid binding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTheEditorsPhotoUnderTheDefaultFrame() {
        open(photo);
        assertSame(photo, ((BitmapDrawable) ColorsView1.backImageView.getDrawable()).getBitmap());
        assertEquals(View.GONE, ColorsView1.cameraPhotoLayout.getVisibility());
        assertNotNull(((BitmapDrawable) ColorsView1.frameImage.getDrawable()).getBitmap());
    }

    @Test
    public void withoutAPhotoTheToolsBlinkThePromptAndBackLeaves() {
        ColorsView1 activity = open(null);
        // Without a photo, neither tool opens a dialog or a screen. They only animate the photo
        // prompt layout.
        activity.findViewById(R.id.stickers).performClick();
        activity.findViewById(R.id.frames).performClick();
        assertNotNull(ColorsView1.cameraPhotoLayout.getAnimation());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no photo, back leaves at once without the exit dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhotoDragsAndPinches() {
        open(photo);
        View v = ColorsView1.backImageView;
        // Worked example: a drag from (50, 50) to (80, 70) moves the view by 30 and 20. A second
        // pointer at 150 puts the fingers 100 apart. Moving them to 0 and 200 makes the gap 200,
        // so the scale doubles to 2.
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 50, 50));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 80, 70));
        assertEquals(30, v.getTranslationX(), 0.01);
        assertEquals(20, v.getTranslationY(), 0.01);
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 0, 50, 200, 50));
        assertEquals(2, v.getScaleX(), 0.01);
    }

    @Test
    public void pickerTilesAddStickersAndGetpicOpensTheGallery() {
        // Picasso gets its context from this provider, so it is registered under the app's
        // authority before the sticker grid loads images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
        ColorsView1 activity = open(photo);
        activity.findViewById(R.id.stickers).performClick();
        idle();
        RecyclerView grid = activity.stickerDialog.findViewById(R.id.recyclerView1);
        // Tile 1 adds a sticker, closes the dialog and makes the new sticker current and in edit.
        grid.getChildAt(1).performClick();
        assertFalse(activity.stickerDialog.isShowing());
        assertEquals(1, ColorsView1.stickerViews.size());
        assertSame(ColorsView1.stickerViews.get(0), ColorsView1.currentSticker);
        assertTrue(ColorsView1.currentSticker.inEdit);

        activity.findViewById(R.id.stickers).performClick();
        idle();
        ((RecyclerView) activity.stickerDialog.findViewById(R.id.recyclerView1)).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, SharedState.stickerCount);
        assertEquals(2, SharedState.undoCount);
    }

    @Test
    public void aGalleryCutOutBecomesASticker() {
        open(photo);
        // The crop dialog reads its bitmap in setupViews, so the bitmap must be set first.
        SharedState.cropBitmap = TestSupport.bitmap(100, 100, Color.RED);
        ColorsView1.cropDialog.setupViews();
        ColorsView1.cropDialog.show();
        idle();
        // zoom hands the touches to the container, which then drags; cut gives them back
        ColorsView1.cropDialog.findViewById(R.id.zoom).performClick();
        View container = ColorsView1.cropDialog.findViewById(R.id.crop_it);
        container.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 10, 10));
        container.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 30, 10));
        // A drag from x 10 to x 30 moves the container by 20.
        assertEquals(20, container.getTranslationX(), 0.01);
        ColorsView1.cropDialog.findViewById(R.id.cut).performClick();
        View lasso = BitmapCropDialog.cropView;
        // The lasso traces a square from 20 to 120 on both axes and closes on ACTION_UP. Done then
        // turns it into one sticker.
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 20, 20));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 120, 20));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 120, 120));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 20, 120));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, 20, 120));
        ColorsView1.cropDialog.findViewById(R.id.done).performClick();
        assertEquals(1, ColorsView1.stickerViews.size());
        Bitmap cut = ((StickerView) ColorsView1.stickerViews.get(0)).currentSticker.bitmap;
        // The bounds are loose on purpose: the width must come from the traced region, and the
        // centre must keep the source's red.
        assertTrue(cut.getWidth() > 100 && cut.getWidth() < 170);
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }

    @Test
    public void aTextBubbleTakesItsTextColourAndFontAndAnEmptyOneGoesOnBack() {
        ColorsView1 activity = open(photo);
        activity.findViewById(R.id.text).performClick();
        BubbleEditDialog dialog = activity.bubbleEditDialog;
        assertTrue(dialog.isShowing());
        EditableSticker bubble = ColorsView1.currentEditable;
        BubbleEditDialog.inputField.setText("Hello");

        dialog.findViewById(R.id.color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the colour picker without a choice applies black.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, BubbleEditDialog.inputField.getCurrentTextColor());

        Typeface before = BubbleEditDialog.inputField.getTypeface();
        dialog.findViewById(R.id.font).performClick();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        // a font other than the ABeeZee-Italic a new bubble starts with
        int row = dialog.fontManager.fontNames.indexOf("AdventPro-Bold");
        // Choosing a font row changes the field's typeface at once, before Done.
        fonts.getListView().performItemClick(null, row, row);
        Typeface picked = BubbleEditDialog.inputField.getTypeface();
        assertNotSame(before, picked);

        // Done copies text, colour and typeface from the field onto the bubble.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Hello", bubble.getText());
        assertEquals(Color.BLACK, bubble.getTextColor());
        assertSame(picked, bubble.getTypeface());

        activity.findViewById(R.id.text).performClick();
        assertEquals(2, ColorsView1.stickerViews.size());
        // Backing out of a new, empty bubble removes it, leaving only the first bubble.
        dialog.onBackPressed();
        assertEquals(1, ColorsView1.stickerViews.size());
        assertSame(bubble, ColorsView1.stickerViews.get(0));
    }

    @Test
    public void doneReturnsTheTrimmedCompositeAndSaveWritesIt() {
        ColorsView1 activity = open(photo);
        // save1 writes exactly one file to a DCIM subfolder and passes its path to the media
        // scanner.
        activity.findViewById(R.id.save1).performClick();
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Lumora").listFiles();
        assertEquals(1, saved.length);
        assertEquals(Set.of(saved[0].getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());

        // save returns RESULT_OK with MESSAGE "done", leaves the composite in SharedBitmapHolder
        // and finishes. The composite must be a new bitmap no wider than the capture layout.
        activity.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        Bitmap composite = SharedBitmapHolder.bitmap;
        assertTrue(composite != photo && composite.getWidth() <= activity.captureLayout.getWidth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePhotoEraseAndBlurOpenTheirScreensForThisScreen() {
        ColorsView1 activity = open(photo);
        activity.findViewById(R.id.changepic).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each button sets a SharedState value before starting its screen. The counter is zeroed
        // in between to show that erase sets it on its own.
        assertEquals(2, SharedState.stickerCount);
        SharedState.stickerCount = 0;
        activity.findViewById(R.id.erase).performClick();
        assertEquals(BGRemoverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, SharedState.stickerCount);
        activity.findViewById(R.id.blur).performClick();
        assertEquals(SuitBlur.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Blur sets offsetX to 2 rather than stickerCount.
        assertEquals(2, SharedState.offsetX);
    }

    @Test
    public void theExitDialogAsksBeforeLeaving() {
        ColorsView1 activity = open(photo);
        activity.findViewById(R.id.close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button1 dismisses the exit dialog and keeps the screen; button, after back, finishes it.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
    }
}
