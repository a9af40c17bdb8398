/*
 * Robolectric tests drive the ColorsView editing screen with clicks, synthetic touch events and
 * dialog buttons, then check the screen's static views and the global SharedState fields. Each
 * test hands a bitmap over through SharedBitmapHolder in open before the activity is built, so
 * every view lookup must come after open. ColorsView keeps its views and flags in static fields
 * and SharedState is global, so reset clears them around every test; otherwise one test's lock,
 * colour flag or mask would carry into the next. The tool tests expect each click to leave a
 * particular SharedState field at 1.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Set;

import app.TestSupport;
import app.crop.BubbleEditDialog;
import app.crop.EditableSticker;
import app.crop.FreeCropDialog;
import app.crop.StickerView;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

/**
 * NATIVE graphics mode makes Canvas drawing and getPixel return real pixels, which the blur and
 * flip assertions read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsViewTest {
    /**
     * The tests compare this bitmap by identity with assertSame, so the same instance must reach
     * the screen's views and SharedState.
     */
    private final Bitmap photo = TestSupport.bitmap(60, 90, Color.GREEN);
    private ColorsView activity;

    /**
     * Running reset both before and after each test also clears whatever an earlier test class
     * left in the static state.
     */
    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
        // StickerView.locked is one static flag for all stickers, so it has to be cleared here and
        // not per sticker.
        StickerView.locked = false;
        ColorsView.colorBackgroundSet = false;
    }

    /**
     * The bitmap must be in the holder before setup() runs, because the first test expects the
     * screen to show that very instance right after creation.
     */
    private ColorsView open(Bitmap handedOver) {
        SharedBitmapHolder.bitmap = handedOver;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // setup() takes the activity through create, start and resume, and the field keeps it for
        // click and started.
        activity = Robolectric.buildActivity(ColorsView.class).setup().get();
        return activity;
    }

    /**
     * Idling the main looper runs any work the click posted before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes the next queued start, so calls must follow the clicks that start screens,
     * in the same order.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The view must hold a BitmapDrawable, or the cast throws.
     */
    private static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Left half red, right half blue. */
    static Bitmap halves() {
        // The 40 by 40 red bitmap gets a blue rectangle from x 20 to 40. Column 19 is the last red
        // one and column 20 the first blue one, so the blur and flip tests sample that seam.
        Bitmap b = TestSupport.bitmap(40, 40, Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(b).drawRect(20, 0, 40, 40, blue);
        return b;
    }

    @Test
    public void opensWithTheEditorsPhotoOnTheDefaultBackground() {
        // With a photo handed over, the screen shows it as both the sticker bitmap and the photo,
        // and it hides the camera prompt.
        open(photo);
        assertSame(photo, SharedState.stickerBitmap);
        assertSame(photo, shown(ColorsView.photoImage));
        assertEquals(View.GONE, ColorsView.cameraPhotoLayout.getVisibility());
        // A default background mask exists even though the test never set one, and the background
        // view shows that same instance.
        assertNotNull(SharedState.maskBitmap);
        assertSame(SharedState.maskBitmap, shown(ColorsView.backgroundImage));
    }

    @Test
    public void withoutAPhotoTheToolsBlinkThePromptAndCloseLeaves() {
        // With no photo handed over, the sticker and copy tools only start an animation on the
        // prompt layout. They show no dialog and add no sticker.
        open(null);
        activity.findViewById(R.id.stickers).performClick();
        activity.findViewById(R.id.b1).performClick();
        assertNotNull(ColorsView.cameraPhotoLayout.getAnimation());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ColorsView.stickerViews.isEmpty());
        click(R.id.close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhotoDragsAndPinchesUntilItIsLocked() {
        open(photo);
        View v = ColorsView.photoImage;
        // A drag from (10,10) to (40,30) moves the photo by 30 in x.
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 10, 10));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30, v.getTranslationX(), 0.01);
        // A second pointer at index 1 puts the fingers 20 apart, (10,10) and (30,10). Moving them
        // to (0,10) and (40,10) makes the gap 40, so the scale becomes 40 / 20 = 2.
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 0, 10, 40, 10));
        assertEquals(2, v.getScaleX(), 0.01);
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, 0, 10));

        // After the lock, a 50-pixel drag leaves translationX at the earlier 30, which shows the
        // photo no longer moves.
        click(R.id.photolock);
        assertEquals(1, SharedState.minStickers);
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 10, 10));
        v.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 60, 10));
        assertEquals(30, v.getTranslationX(), 0.01);

        click(R.id.photoop);
        ((SeekBar) activity.findViewById(R.id.imgopacity)).setProgress(25);
        assertEquals(0.75f, v.getAlpha(), 0.01f);
    }

    @Test
    public void stickersLockTogetherAndTakeTheOpacityBar() {
        open(photo);
        // Copying the photo adds a sticker and renames the lock button to "Stick Lock". From then
        // on the same lock button switches the static StickerView.locked instead of locking the
        // photo.
        click(R.id.b1);
        StickerView copy = ColorsView.currentBitmapSticker;
        assertSame(photo, copy.currentSticker.bitmap);
        assertEquals("Stick Lock", ColorsView.lockNameText.getText().toString());
        click(R.id.photolock);
        assertTrue(StickerView.locked);
        // While locked, the sticker does not consume a touch even at its centre.
        assertFalse(copy.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, copy.getWidth() / 2f, copy.getHeight() / 2f)));
        click(R.id.photolock);
        assertFalse(StickerView.locked);

        // Once a sticker exists, the opacity panel drives the sticker through the opacity bar
        // rather than imgopacity.
        click(R.id.photoop);
        ((SeekBar) activity.findViewById(R.id.opacity)).setProgress(50);
        assertEquals(0.5f, copy.getAlpha(), 0.01f);
    }

    @Test
    public void theBackgroundLocksDragsBlursFlipsAndTakesAColour() {
        // The mask is set before open so that the screen shows the red and blue halves as its
        // background.
        SharedState.maskBitmap = halves();
        open(photo);
        View bg = ColorsView.backgroundImage;
        // The first click on the background lock marks an ad as shown. After the second click, a
        // drag from x 10 to 30 moves the background by 20.
        click(R.id.block);
        assertTrue(SharedState.adShown);
        click(R.id.block);
        bg.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 10, 10));
        bg.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 30, 10));
        assertEquals(20, bg.getTranslationX(), 0.01);

        click(R.id.bgblur);
        assertEquals(View.VISIBLE, ColorsView.blurScroll.getVisibility());
        // A blur level of 5 mixes the colours at the seam pixel (19,20). The mask's corner stays
        // red, so the blur only changes the displayed bitmap.
        ColorsView.blurSeekBar.setProgress(5);
        int edge = shown(ColorsView.backgroundImage).getPixel(19, 20);
        assertNotEquals(Color.RED, edge);
        assertNotEquals(Color.BLUE, edge);
        assertEquals(Color.RED, SharedState.maskBitmap.getPixel(0, 0));

        // The flip swaps the halves in the mask itself: the corner (0,0) turns blue in both the
        // mask and the displayed bitmap.
        click(R.id.b3);
        assertEquals(Color.BLUE, SharedState.maskBitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, shown(ColorsView.backgroundImage).getPixel(0, 0));

        // Confirming the colour dialog paints the background blue, sets the static colour flag and
        // disables flip and blur.
        click(R.id.b4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, ((ColorDrawable) bg.getBackground()).getColor());
        assertTrue(ColorsView.colorBackgroundSet);
        assertFalse(ColorsView.flipButton.isEnabled());
        assertFalse(ColorsView.bgBlurButton.isEnabled());
    }

    @Test
    public void aFlipAfterABlurMirrorsTheSharpBackground() {
        // Blurring and then flipping mirrors the sharp mask, so (19,20) is pure blue and (20,20)
        // pure red. The display is still blurred at the seam.
        SharedState.maskBitmap = halves();
        open(photo);
        click(R.id.bgblur);
        ColorsView.blurSeekBar.setProgress(5);
        click(R.id.b3);
        assertEquals(Color.BLUE, SharedState.maskBitmap.getPixel(19, 20));
        assertEquals(Color.RED, SharedState.maskBitmap.getPixel(20, 20));
        assertNotEquals(Color.BLUE, shown(ColorsView.backgroundImage).getPixel(19, 20));
    }

    @Test
    public void aNewScreenAfterAColourBackgroundBlursAgain() {
        // The colour choice sets the static colorBackgroundSet, and nothing clears it between the
        // two opens. A second screen must still show the blur panel.
        open(photo);
        click(R.id.b4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open(photo);
        click(R.id.bgblur);
        assertEquals(View.VISIBLE, ColorsView.blurScroll.getVisibility());
    }

    @Test
    public void aWallpaperFromThePickerReplacesTheBackgroundBehindItsLockAndAds() {
        open(photo);
        // The wallpaper button starts inneroffbgActivity.
        click(R.id.backgrounds);
        assertEquals(inneroffbgActivity.class.getName(), started());
        // The flip button is disabled here so the test can show that applying a wallpaper turns it
        // back on.
        ColorsView.flipButton.setEnabled(false);
        inneroffbgActivity picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        TestSupport.pump(100);
        RecyclerView grid = picker.findViewById(R.id.onrecycler_view1);

        // Tile 0 first asks for confirmation. Pressing yes records 0 in rewardedIds, closes the
        // picker and shows the new mask on this screen's background.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestSupport.pump(100);
        assertTrue(SharedState.rewardedIds.contains(0));
        assertTrue(picker.isFinishing());
        assertSame(SharedState.maskBitmap, shown(ColorsView.backgroundImage));
        assertTrue(ColorsView.flipButton.isEnabled());

        picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        TestSupport.pump(100);
        Bitmap before = SharedState.maskBitmap;
        grid = picker.findViewById(R.id.onrecycler_view1);
        // Tile 1 is applied at once, without a dialog, and replaces the mask instance.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertNotSame(before, SharedState.maskBitmap);
        // After tile 2 and a wait of 900, the ad counter is expected at 2.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.pump(900);
        assertEquals(2, SharedState.adCounter);
    }

    @Test
    public void aGatedWallpaperIsAppliedWhenTheInterstitialFailsToShow() {
        open(photo);
        inneroffbgActivity picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        TestSupport.pump(100);
        // With a failing interstitial injected and the counter at 1, tile 2 still applies the
        // wallpaper and closes the picker. The picker also replaces the failed ad with a new
        // instance.
        InterstitialAd failing = TestSupport.failingInterstitial();
        picker.interstitialAd = failing;
        SharedState.adCounter = 1;
        ((RecyclerView) picker.findViewById(R.id.onrecycler_view1)).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.pump(900);
        assertTrue(picker.isFinishing());
        assertSame(SharedState.maskBitmap, shown(ColorsView.backgroundImage));
        assertNotSame(failing, picker.interstitialAd);
        assertNotNull(picker.interstitialAd);
    }

    @Test
    public void theFabMenuStartsEachToolWithItsOriginFlagAndTheResultShowsHere() {
        open(photo);
        // b5 opens and closes the menu; its items, such as b1, are visible only while it is open.
        click(R.id.b5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.b1).getVisibility());
        // Each tool opens its own screen and sets its own SharedState field to 1, which the
        // assertions after each click read.
        click(R.id.b2);
        assertEquals(SuitBlur.class.getName(), started());
        assertEquals(1, SharedState.offsetX);
        click(R.id.b7);
        assertEquals(SplashLayout.class.getName(), started());
        assertEquals(1, SharedState.zoomLevel);
        click(R.id.adjust);
        assertEquals(Adjust.class.getName(), started());
        assertEquals(1, SharedState.scaleFactor);
        click(R.id.erase);
        assertEquals(BGRemoverActivity.class.getName(), started());
        assertEquals(1, SharedState.stickerCount);
        // The count is set back to 0 so that the next assertion proves the gallery button sets it
        // too.
        SharedState.stickerCount = 0;
        click(R.id.b9);
        assertEquals(GalleryActivity.class.getName(), started());
        assertEquals(1, SharedState.stickerCount);
        click(R.id.b5);
        assertEquals(View.GONE, activity.findViewById(R.id.b1).getVisibility());

        // The splash screen, opened last, hands its picture back to this screen's photo.
        Robolectric.buildActivity(SplashLayout.class).setup().get().findViewById(R.id.done).performClick();
        // The photo view must show the very bitmap the splash screen produced.
        assertSame(SplashLayout.resultBitmap, shown(ColorsView.photoImage));
    }

    @Test
    public void pickerStickersAndCutOutsAddUpAndTheDeleteHandleAsksFirst() {
        // Picasso's content provider is registered under the app's authority before the screen
        // opens and its sticker picker is used.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
        open(photo);
        click(R.id.stickers);
        RecyclerView grid = activity.stickDialog.findViewById(R.id.recyclerView1);
        // Picking the third tile adds one sticker and closes the picker dialog.
        grid.getChildAt(2).performClick();
        assertFalse(activity.stickDialog.isShowing());
        assertEquals(1, ColorsView.stickerViews.size());

        // The crop dialog reads SharedState.cropBitmap, so the bitmap is set before setupViews and
        // show.
        SharedState.cropBitmap = TestSupport.bitmap(100, 100, Color.RED);
        FreeCropDialog crop = ColorsView.cropDialog;
        crop.setupViews();
        crop.show();
        View lasso = FreeCropDialog.cropView;
        // The lasso traces a square with corners (20,20), (120,20), (120,120) and (20,120). Done
        // adds a second sticker whose bitmap is the cropBitmap instance itself.
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 20, 20));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 120, 20));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 120, 120));
        lasso.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, 20, 120));
        crop.findViewById(R.id.done).performClick();
        assertEquals(2, ColorsView.stickerViews.size());
        StickerView cut = ColorsView.currentBitmapSticker;
        assertSame(SharedState.cropBitmap, cut.currentSticker.bitmap);

        // Elements 0 and 1 of corners() hold the first corner, where a tap on this sticker opens a
        // confirmation dialog.
        float[] c = cut.corners();
        cut.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, c[0], c[1]));
        cut.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, c[0], c[1]));
        Dialog ask = ShadowDialog.getLatestDialog();
        // button1 keeps the sticker. A second tap followed by button removes it from both the list
        // and its parent.
        ask.findViewById(R.id.button1).performClick();
        assertEquals(2, ColorsView.stickerViews.size());
        cut.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, c[0], c[1]));
        cut.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, c[0], c[1]));
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals(1, ColorsView.stickerViews.size());
        assertNull(cut.getParent());
    }

    @Test
    public void aTextBubbleIsAddedAndATapInEditReopensItsDialog() {
        open(photo);
        // b8 adds a text bubble and opens its edit dialog. Done closes the dialog and copies the
        // typed text into the bubble.
        click(R.id.b8);
        EditableSticker bubble = ColorsView.currentImageSticker;
        BubbleEditDialog.inputField.setText("Hi");
        activity.bubbleEditDialog.findViewById(R.id.done).performClick();
        assertFalse(activity.bubbleEditDialog.isShowing());
        assertEquals("Hi", bubble.getText());
        float[] c = bubble.corners();
        // Averaging corners 0 and 2 gives the bubble's centre. A tap there reopens the dialog,
        // filled with the bubble's current text.
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, x, y));
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, x, y));
        assertTrue(activity.bubbleEditDialog.isShowing());
        assertEquals("Hi", BubbleEditDialog.inputField.getText().toString());
        activity.bubbleEditDialog.findViewById(R.id.done).performClick();

        // After a sticker copy is added, a tap on the bubble moves it to the end of both
        // stickerViews and its parent and puts it in edit mode.
        click(R.id.b1);
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, x, y));
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, x, y));
        assertSame(bubble, ColorsView.stickerViews.get(1));
        android.view.ViewGroup canvas = (android.view.ViewGroup) bubble.getParent();
        assertSame(bubble, canvas.getChildAt(canvas.getChildCount() - 1));
        assertTrue(bubble.inEdit);
        // Unlike the picture sticker, a tap on the bubble's first corner removes it at once, with
        // no dialog.
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, c[0], c[1]));
        bubble.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, c[0], c[1]));
        assertEquals(1, ColorsView.stickerViews.size());
        assertNull(bubble.getParent());
    }

    @Test
    public void doneReturnsTheCompositeSaveWritesItAndTheExitDialogAsks() {
        open(photo);
        // save1 writes exactly one file to the save folder under DCIM, and the media scanner is
        // given that one path.
        click(R.id.save1);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedState.SAVE_FOLDER).listFiles();
        assertEquals(1, saved.length);
        assertEquals(Set.of(saved[0].getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());

        // Back opens an exit dialog, and its button1 keeps the screen open.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertFalse(activity.isFinishing());

        // save returns RESULT_OK with MESSAGE "done" and hands eraseBitmap back through the
        // holder. It also clears the mask before finishing.
        click(R.id.save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        assertSame(SharedState.eraseBitmap, SharedBitmapHolder.bitmap);
        assertNull(SharedState.maskBitmap);
        assertTrue(activity.isFinishing());
    }
}
