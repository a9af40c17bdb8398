/*
 * Tests landframes, the screen that shows the photo inside a frame with stickers and text on top.
 * open() puts the photo into SharedBitmapHolder, builds the activity and clears the activities
 * started during setup. The frame comes from SharedState.resultBitmap when it is set and is a
 * default 200-pixel-wide frame otherwise. Tests click buttons, send TestSupport.touch events and
 * read results from static landframes views, SharedState and Robolectric shadows. Static state is
 * reset around each test.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.TestSupport;
import app.crop.EditableSticker;
import app.crop.TextEditDialog;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

/**
 * Native graphics gives real pixels for the flip, rotate and save checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandframesTest {
    private Bitmap photo;
    private landframes activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        photo = TestSupport.bitmap(60, 40, Color.RED);
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /**
     * Passing null opens the screen in its no-photo state.
     */
    private landframes open(Bitmap handedOver) {
        SharedBitmapHolder.bitmap = handedOver;
        activity = Robolectric.buildActivity(landframes.class).setup().get();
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
     * Pops the next started intent and throws a NullPointerException if none is pending.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithThePhotoInsideTheDefaultFrameOrThePickedOne() {
        open(photo);
        assertSame(photo, shown(landframes.backImage));
        assertEquals(View.GONE, landframes.cameraPhotoLayout.getVisibility());
        // With resultBitmap unset, the frame shown is 200 pixels wide.
        assertEquals(200, shown(landframes.effectImage).getWidth());
        // The first instance is finished before resultBitmap is set and the screen is opened
        // again.
        activity.finish();

        Bitmap frame = TestSupport.bitmap(30, 30, Color.BLUE);
        SharedState.resultBitmap = frame;
        open(photo);
        assertSame(frame, shown(landframes.effectImage));
    }

    @Test
    public void withoutAPhotoTheToolsBlinkThePromptAndCloseLeaves() {
        // Without a photo, frames and flip launch nothing and only animate the prompt; close
        // leaves without asking.
        open(null);
        click(R.id.frames);
        click(R.id.picflip);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(landframes.cameraPhotoLayout.getAnimation());
        click(R.id.close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhotoDragsPinchesFlipsRotatesAndZooms() {
        open(photo);
        View v = landframes.backImage;
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 50, 50));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 80, 70));
        assertEquals(30, v.getTranslationX(), 0.01);
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50));
        // The span grows from 100 to 200 along the same line, so only the scale changes, to 2.
        // ACTION_UP ends the gesture before the buttons are tested.
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 0, 50, 200, 50));
        assertEquals(2, v.getScaleX(), 0.01);
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, 0, 50));

        // The shown bitmap is the photo object itself, so marking the photo's top-left pixel green
        // shows that the flip moved it to x 59 of the 60-pixel width.
        photo.setPixel(0, 0, Color.GREEN);
        click(R.id.picflip);
        assertEquals(Color.GREEN, shown(landframes.backImage).getPixel(59, 0));
        click(R.id.rotate);
        // Rotating swaps the sides, so the 60x40 photo becomes 40 wide.
        assertEquals(40, shown(landframes.backImage).getWidth());
        click(R.id.zoomin);
        // Zoom in takes the scale from 2 to 2.5, and five zoom-outs from 2.5 end at 0.5.
        assertEquals(2.5f, v.getScaleX(), 0.01);
        for (int i = 0; i < 5; i++) click(R.id.zoomout);
        assertEquals(0.5f, v.getScaleX(), 0.01);
    }

    @Test
    public void framesAndANewPhotoComeFromThePickerAndTheGallery() {
        open(photo);
        click(R.id.frames);
        assertEquals(landframeActivity.class.getName(), started());
        click(R.id.changepic);
        assertEquals(GalleryActivity.class.getName(), started());
        // landframes sets stickerCount to 3 before opening the gallery for a new photo.
        assertEquals(3, SharedState.stickerCount);
    }

    @Test
    public void stickersFromThePickerAndTheGalleryAndText() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
        open(photo);
        click(R.id.stickers);
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) activity.dialog.findViewById(R.id.recyclerView1)).getChildAt(1).performClick();
        assertFalse(activity.dialog.isShowing());
        assertEquals(1, landframes.stickerViews.size());
        // Stickers are added to mContainerView, and the new one becomes selectedBitmapView in edit
        // mode.
        assertSame(activity.mContainerView, ((View) landframes.stickerViews.get(0)).getParent());
        assertTrue(landframes.selectedBitmapView.inEdit);

        click(R.id.stickers);
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) activity.dialog.findViewById(R.id.recyclerView1)).getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent toGallery = forResult.intent;
        assertEquals(9001, forResult.requestCode);
        assertEquals(3, SharedState.undoCount);
        SharedState.cutoutBitmap = TestSupport.bitmap(20, 20, Color.BLUE);
        shadowOf(activity).receiveResult(toGallery, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        assertEquals(2, landframes.stickerViews.size());
        // The delivered cut-out is stored as SharedState.cropBitmap, as the same object.
        assertSame(SharedState.cutoutBitmap, SharedState.cropBitmap);

        click(R.id.text);
        assertTrue(activity.stickerPanel.isShowing());
        // Text adds a third view, selects it and takes the bitmap sticker out of edit mode; its
        // text is typed into the static TextEditDialog.inputField.
        assertEquals(3, landframes.stickerViews.size());
        EditableSticker bubble = landframes.selectedResourceView;
        assertTrue(bubble.inEdit);
        assertFalse(landframes.selectedBitmapView.inEdit);
        TextEditDialog.inputField.setText("Hi");
        activity.stickerPanel.findViewById(R.id.done).performClick();
        assertEquals("Hi", bubble.getText());
        // A tap on the bubble in edit opens its text again; its delete handle takes it off.
        float[] c = bubble.corners();
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2));
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2));
        assertTrue(activity.stickerPanel.isShowing());
        assertEquals("Hi", TextEditDialog.inputField.getText().toString());
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, c[0], c[1]));
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, c[0], c[1]));
        assertEquals(2, landframes.stickerViews.size());
        assertNull(bubble.getParent());
    }

    @Test
    public void theToolScreensOpenWithThisScreensOriginAndHandTheirResultBack() {
        open(photo);
        click(R.id.adjust);
        assertEquals(Adjust.class.getName(), started());
        // This screen writes 4 into scaleFactor, zoomLevel and offsetX and 3 into stickerCount,
        // against landView's 3, 3, 3 and 4.
        assertEquals(4, SharedState.scaleFactor);
        Robolectric.buildActivity(Adjust.class).setup().get().findViewById(R.id.done).performClick();
        assertSame(SharedState.stickerBitmap, shown(landframes.backImage));

        click(R.id.fsplash);
        assertEquals(SplashLayout.class.getName(), started());
        assertEquals(4, SharedState.zoomLevel);
        Robolectric.buildActivity(SplashLayout.class).setup().get().findViewById(R.id.done).performClick();
        assertSame(SplashLayout.resultBitmap, shown(landframes.backImage));

        click(R.id.fblur);
        assertEquals(SuitBlur.class.getName(), started());
        assertEquals(4, SharedState.offsetX);
        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class).setup().get();
        TestSupport.pump(50);
        blur.imp.performClick();
        assertSame(SharedState.stickerBitmap, shown(landframes.backImage));
        // SuitBlur.canvasView is static and is cleared so it does not carry into later tests.
        SuitBlur.canvasView = null;

        click(R.id.erase);
        assertEquals(BGRemoverActivity.class.getName(), started());
        assertEquals(3, SharedState.stickerCount);
    }

    @Test
    public void doneReturnsTheTrimmedPictureAndSaveWritesIt() {
        // A clear frame, so only the photo is drawn.
        SharedState.resultBitmap = TestSupport.bitmap(10, 10, Color.TRANSPARENT);
        open(photo);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        // Save stores a PNG in DCIM under SAVE_FOLDER, named IMG_ with eight and six digits; the
        // shadow resolver gives the first insert id 1, so the bytes reach this stream.
        click(R.id.save1);
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/" + SharedState.SAVE_FOLDER, values.getAsString("relative_path"));
        assertTrue(values.getAsString("_display_name").matches("IMG_\\d{8}_\\d{6}\\.png"));
        assertTrue(out.size() > 0);

        click(R.id.save);
        // Done returns RESULT_OK with MESSAGE done and hands back eraseBitmap through
        // SharedBitmapHolder. The result is as wide as the drawing area but shorter than it, so
        // empty rows are cut. Done also clears resultBitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        assertSame(SharedState.eraseBitmap, SharedBitmapHolder.bitmap);
        // Trimmed to what is drawn: the photo, fitted to the width.
        assertEquals(activity.drawArea.getWidth(), SharedBitmapHolder.bitmap.getWidth());
        assertTrue(SharedBitmapHolder.bitmap.getHeight() < activity.drawArea.getHeight());
        assertNull(SharedState.resultBitmap);
    }

    @Test
    public void closeAsksBeforeLeaving() {
        open(photo);
        click(R.id.close);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(activity.isFinishing());
        // Setting resultBitmap before the confirmed close lets the test show that leaving clears
        // it; button1 cancels and button confirms.
        SharedState.resultBitmap = photo;
        click(R.id.close);
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
        assertNull(SharedState.resultBitmap);
    }
}
