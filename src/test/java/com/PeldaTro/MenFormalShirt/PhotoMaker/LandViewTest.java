/*
 * Tests landView, the screen that lays the editor's photo over a background and adds stickers and
 * text on top. open() puts the photo into SharedBitmapHolder before the activity is built and
 * clears the activities started during setup, so started() sees only what a test triggers. Most of
 * the screen's state is static, in landView fields, SharedState, StickerView.locked and
 * colorBgApplied. That state is reset around every test. Tests drive views with clicks and
 * TestSupport.touch events, then read results back from views, static state and Robolectric
 * shadows.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.squareup.picasso.PicassoProvider;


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
import app.crop.EditableSticker;
import app.crop.StickerPanel;
import app.crop.StickerView;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

/**
 * Native graphics gives real pixels, which the flip, blur and save checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandViewTest {
    private Bitmap photo;
    /**
     * Set by open() and used by the click and started helpers; several static landView views are
     * read directly instead of through this field.
     */
    private landView activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        photo = TestSupport.bitmap(60, 40, Color.RED);
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
        // Tests change these two statics directly, so they are cleared here as well as by
        // resetSharedState.
        StickerView.locked = false;
        landView.colorBgApplied = false;
    }

    /**
     * Passing null gives the no-photo state, in which tools only animate the prompt.
     */
    private landView open(Bitmap handedOver) {
        SharedBitmapHolder.bitmap = handedOver;
        activity = Robolectric.buildActivity(landView.class).setup().get();
        // The storage and camera permission requests.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Pops the next started intent, so two calls in a row report two different launches; with none
     * pending it throws a NullPointerException.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithTheEditorsPhotoOnTheDefaultBackground() {
        open(photo);
        // The photo is kept as the same object, not copied, both as stickerBitmap and as the shown
        // image.
        assertSame(photo, SharedState.stickerBitmap);
        assertSame(photo, shown(landView.backImageView));
        assertEquals(View.GONE, landView.cameraPhotoLayout.getVisibility());
        assertSame(SharedState.maskBitmap, shown(landView.effectImageView));
    }

    @Test
    public void withoutAPhotoTheToolsBlinkThePromptAndBackLeaves() {
        // With no photo, the prompt layout shows and tool buttons launch nothing and add no
        // stickers. Back leaves without the exit dialog that backAsksBeforeLeaving shows when a
        // photo is present.
        open(null);
        assertEquals(View.VISIBLE, landView.cameraPhotoLayout.getVisibility());
        click(R.id.bgs);
        click(R.id.duplicate);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(landView.cameraPhotoLayout.getAnimation());
        assertEquals(0, landView.stickerViews.size());
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhotoDragsPinchesAndRotates() {
        open(photo);
        View v = landView.backImageView;
        // A drag from (50,50) to (80,70) moves the view by exactly the finger delta, (30,20).
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 50, 50));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 80, 70));
        assertEquals(30, v.getTranslationX(), 0.01);
        assertEquals(20, v.getTranslationY(), 0.01);
        // The second finger at (150,50) sets a 100-pixel span. Moving the fingers to (100,0) and
        // (100,200) doubles the span to 200 and turns the line from horizontal to vertical, which
        // gives scale 2 and a 90 degree turn. Only the size of the angle is checked, not its sign.
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 100, 0, 100, 200));
        assertEquals(2, v.getScaleX(), 0.01);
        assertEquals(90, Math.abs(v.getRotation()), 0.5);
    }

    @Test
    public void thePhotoLockAndOpacity() {
        open(photo);
        // The photo lock shows up as SharedState.minStickers going to 1, during which a drag
        // leaves the photo in place; a second click sets it back to 0.
        click(R.id.bglock);
        assertEquals(1, SharedState.minStickers);
        View v = landView.backImageView;
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 50, 50));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 80, 70));
        assertEquals(0, v.getTranslationX(), 0.01);
        click(R.id.bglock);
        assertEquals(0, SharedState.minStickers);

        click(R.id.photoop);
        assertEquals(View.VISIBLE, landView.photoScroll.getVisibility());
        ((SeekBar) activity.findViewById(R.id.imgopacity)).setProgress(25);
        assertEquals(0.75f, v.getAlpha(), 0.001);
    }

    @Test
    public void theBackgroundLockFlipBlurAndColour() {
        open(photo);
        View bg = landView.effectImageView;
        click(R.id.lock);
        assertFalse(SharedState.isErasing);
        // a finger on the background beside the photo drags it
        View canvas = activity.findViewById(R.id.canvas);
        // A finger beside the photo moves the background: a 50-pixel drag gives a 50-pixel
        // translation.
        canvas.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 100, 300));
        canvas.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 150, 300));
        assertEquals(50, bg.getTranslationX(), 0.01);

        Bitmap before = SharedState.maskBitmap;
        // A flip replaces maskBitmap with a new mirrored bitmap, so the old top-left pixel ends up
        // at the top-right.
        int corner = before.getPixel(0, 0);
        click(R.id.flip);
        assertNotSame(before, SharedState.maskBitmap);
        assertEquals(corner, SharedState.maskBitmap.getPixel(before.getWidth() - 1, 0));

        click(R.id.bgblur);
        assertEquals(View.VISIBLE, landView.stickerScroll.getVisibility());
        // Blur shows a separate blurred bitmap and leaves maskBitmap sharp.
        landView.blurSeekBar.setProgress(10);
        assertNotSame(SharedState.maskBitmap, shown(landView.effectImageView));

        click(R.id.colorbg);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the colour dialog's default choice and idling the looper applies a black
        // colour background. That clears maskBitmap and disables flip, so a later flip does
        // nothing and blur only shows a toast.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(landView.colorBgApplied);
        assertNull(SharedState.maskBitmap);
        assertEquals(Color.BLACK, ((ColorDrawable) bg.getBackground()).getColor());
        assertFalse(landView.flipLayout.isEnabled());
        click(R.id.flip);
        assertNull(SharedState.maskBitmap);
        click(R.id.bgblur);
        assertEquals("Add Background First.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFlipAfterABlurMirrorsTheSharpBackground() {
        // The two-colour bitmap lets the test check that the flip mirrored the sharp mask: pixel
        // 19 is blue and pixel 20 is red after the flip. The blurred copy on screen mixes colours
        // at that edge.
        SharedState.maskBitmap = ColorsViewTest.halves();
        open(photo);
        click(R.id.bgblur);
        landView.blurSeekBar.setProgress(10);
        click(R.id.flip);
        assertEquals(Color.BLUE, SharedState.maskBitmap.getPixel(19, 20));
        assertEquals(Color.RED, SharedState.maskBitmap.getPixel(20, 20));
        assertNotEquals(Color.BLUE, shown(landView.effectImageView).getPixel(19, 20));
    }

    @Test
    public void aNewScreenAfterAColourBackgroundBlursAgain() {
        open(photo);
        click(R.id.colorbg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // A second open must not inherit the colour-only state from the first; blur opens its
        // panel again.
        open(photo);
        click(R.id.bgblur);
        assertEquals(View.VISIBLE, landView.stickerScroll.getVisibility());
    }

    @Test
    public void thePickersAndTheGalleryOpenForTheBackground() {
        open(photo);
        click(R.id.bgs);
        assertEquals(landoffbgActivity.class.getName(), started());
        click(R.id.ownbg);
        assertEquals(GalleryActivity.class.getName(), started());
        // Before opening the gallery, landView sets stickerCount to 4; landframes sets 3 for the
        // same purpose.
        assertEquals(4, SharedState.stickerCount);
    }

    @Test
    public void stickersFromThePickerAndTheGalleryAndTheirOpacityAndLock() {
        // Registering PicassoProvider under the app's authority lets Picasso initialise when the
        // sticker grid loads its images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
        open(photo);
        click(R.id.stickers);
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = activity.stickerDialog.findViewById(R.id.recyclerView1);
        // Grid child 1 adds a sticker and closes the dialog; child 0 instead starts the gallery
        // for a cut-out.
        grid.getChildAt(1).performClick();
        assertFalse(activity.stickerDialog.isShowing());
        assertEquals(1, landView.stickerViews.size());
        StickerView sticker = landView.currentSticker;
        assertTrue(sticker.inEdit);
        assertEquals("Sticker Opacity", landView.opacityNameText.getText().toString());

        click(R.id.photoop);
        activity.opacitySeekBar.setProgress(50);
        assertEquals(0.5f, sticker.getAlpha(), 0.001);
        // With a sticker selected, the lock button sets the static StickerView.locked instead of
        // minStickers.
        click(R.id.bglock);
        assertTrue(StickerView.locked);

        click(R.id.stickers);
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) activity.stickerDialog.findViewById(R.id.recyclerView1)).getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent toGallery = forResult.intent;
        assertEquals(GalleryActivity.class.getName(), toGallery.getComponent().getClassName());
        // landView asks the gallery with request code 9000 and sets undoCount to 4; landframes
        // uses 9001 and 3.
        assertEquals(9000, forResult.requestCode);
        assertEquals(4, SharedState.undoCount);
        // The cut-out must be in SharedState before the result arrives, because delivering it adds
        // a sticker built from cutoutBitmap.
        SharedState.cutoutBitmap = TestSupport.bitmap(20, 20, Color.BLUE);
        shadowOf(activity).receiveResult(toGallery, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        assertEquals(2, landView.stickerViews.size());
        assertFalse(activity.stickerDialog.isShowing());
        // A cut-out sticker, selected again, still steers the lock and opacity buttons.
        landView.currentSticker.getOnStickerOperationListener().selectSticker(landView.currentSticker);
        assertEquals("Sticker", landView.lockNameText.getText().toString());
        assertEquals("Sticker Opacity", landView.opacityNameText.getText().toString());

        // The delete handle asks first; yes removes the sticker and points the buttons at the photo.
        StickerView cutOut = landView.currentSticker;
        cutOut.getOnStickerOperationListener().onDeleteRequested();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this sticker?", ((TextView) confirm.findViewById(R.id.textView)).getText().toString());
        // In this dialog the view with id button confirms; in the exit dialogs button1 cancels.
        // Removing the sticker sets the labels back to the photo.
        confirm.findViewById(R.id.button).performClick();
        assertEquals(1, landView.stickerViews.size());
        assertEquals(null, cutOut.getParent());
        assertEquals("Photo Lock", landView.lockNameText.getText().toString());
    }

    private static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, x, y));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void textAndDuplicate() {
        open(photo);
        click(R.id.text);
        assertTrue(activity.stickerPanel.isShowing());
        EditableSticker bubble = landView.currentTextSticker;
        assertTrue(bubble.inEdit);
        StickerPanel.editText.setText("Hi");
        activity.stickerPanel.findViewById(R.id.done).performClick();
        assertFalse(activity.stickerPanel.isShowing());
        assertEquals("Hi", bubble.getText());
        // A tap on the bubble in edit opens its text again.
        float[] c = bubble.corners();
        tap(bubble, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        assertTrue(activity.stickerPanel.isShowing());
        assertEquals("Hi", StickerPanel.editText.getText().toString());
        activity.stickerPanel.findViewById(R.id.done).performClick();

        // Duplicate adds a sticker holding the photo object itself and takes the text bubble out
        // of edit mode.
        click(R.id.duplicate);
        assertEquals(2, landView.stickerViews.size());
        assertSame(photo, landView.currentSticker.currentSticker.bitmap);
        assertFalse(bubble.inEdit);
        // Selected again, its delete handle takes it off.
        tap(bubble, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        assertSame(bubble, landView.currentTextSticker);
        assertTrue(bubble.inEdit);
        tap(bubble, c[0], c[1]);
        assertEquals(1, landView.stickerViews.size());
        assertNull(bubble.getParent());
    }

    @Test
    public void theToolScreensOpenWithThisScreensOriginAndHandTheirResultBack() {
        open(photo);
        click(R.id.adjust);
        assertEquals(Adjust.class.getName(), started());
        // Before launching each tool, landView writes 3 into scaleFactor, zoomLevel and offsetX
        // and 4 into stickerCount; landframes writes 4, 4, 4 and 3. Each tool's done action puts
        // its result straight onto the open screen's photo view.
        assertEquals(3, SharedState.scaleFactor);
        Robolectric.buildActivity(Adjust.class).setup().get().findViewById(R.id.done).performClick();
        assertSame(SharedState.stickerBitmap, shown(landView.backImageView));

        click(R.id.fsplash);
        assertEquals(SplashLayout.class.getName(), started());
        assertEquals(3, SharedState.zoomLevel);
        Robolectric.buildActivity(SplashLayout.class).setup().get().findViewById(R.id.done).performClick();
        assertSame(SplashLayout.resultBitmap, shown(landView.backImageView));

        click(R.id.fblur);
        assertEquals(SuitBlur.class.getName(), started());
        assertEquals(3, SharedState.offsetX);
        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class).setup().get();
        TestSupport.pump(50);
        blur.imp.performClick();
        assertSame(SharedState.stickerBitmap, shown(landView.backImageView));
        // SuitBlur.canvasView is static and is cleared so it does not carry into later tests.
        SuitBlur.canvasView = null;

        click(R.id.erase);
        assertEquals(BGRemoverActivity.class.getName(), started());
        assertEquals(4, SharedState.stickerCount);
    }

    @Test
    public void doneReturnsTheTrimmedPictureToTheEditor() {
        open(photo);
        // Done sets RESULT_OK with MESSAGE done and a component naming PhotoEditorActivity. It
        // hands back eraseBitmap through SharedBitmapHolder, as wide as the drawing layout, clears
        // maskBitmap and finishes.
        click(R.id.save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        assertEquals(PhotoEditorActivity.class.getName(), result.getComponent().getClassName());
        assertSame(SharedState.eraseBitmap, SharedBitmapHolder.bitmap);
        assertEquals(activity.drawingLayout.getWidth(), SharedBitmapHolder.bitmap.getWidth());
        assertNull(SharedState.maskBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesThePictureToTheSaveFolder() {
        open(photo);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The shadow resolver gives the first insert id 1, so the PNG bytes land in this stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        click(R.id.save1);
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/" + SharedState.SAVE_FOLDER, values.getAsString("relative_path"));
        // The display name is IMG_, eight digits, an underscore, six digits and .png; saving
        // leaves the screen open.
        assertTrue(values.getAsString("_display_name").matches("IMG_\\d{8}_\\d{6}\\.png"));
        assertTrue(out.size() > 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        open(photo);
        // Back asks first: button1 keeps the screen, and button confirms, finishes and clears
        // maskBitmap. The system back press opens the same dialog.
        click(R.id.back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
        assertNull(SharedState.maskBitmap);
    }
}
