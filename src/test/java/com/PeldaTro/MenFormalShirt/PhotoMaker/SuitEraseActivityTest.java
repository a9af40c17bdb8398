/*
 * Robolectric tests with native graphics for SuitEraseActivity, where the photo is erased under a
 * separate suit layer. setUp stores what the camera's Next snapshots: a red photo with a white
 * strip in columns 0 to 14, and a clear picture with a blue jacket at x 20 to 79, y 50 to 79. The
 * helpers map photo pixels through the image view's matrix to view coordinates, drag strokes
 * across the container and read the alpha of editBitmap. The tests cover each tool's brush mode
 * and tool number, the bars, undo and redo counts, the reset dialog, hiding and locking the suit,
 * done, the background patterns and saving on back.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.TestSupport;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitEraseActivityTest {

    private SuitEraseActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // maskBitmap is static, so it is cleared before each build and again in tearDown to stop
        // one test's mask reaching the next.
        SuitEraseActivity.maskBitmap = null;
        // What the camera's Next snapshots: the photo layer and the suit layer, a blue jacket at
        // the bottom of a clear picture.
        Bitmap photo = TestSupport.bitmap(100, 80, Color.RED);
        for (int x = 0; x < 15; x++) for (int y = 0; y < 80; y++) photo.setPixel(x, y, Color.WHITE);
        SharedState.picsBitmap = photo;
        // A new ARGB_8888 bitmap starts fully transparent, so only the jacket rectangle is opaque.
        Bitmap suit = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int x = 20; x < 80; x++) for (int y = 50; y < 80; y++) suit.setPixel(x, y, Color.BLUE);
        SharedState.designBitmap = suit;
        activity = Robolectric.buildActivity(SuitEraseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
        // CamActivity keeps a static reference to itself, which is cleared so tests that open the
        // camera don't leak it.
        CamActivity.activity = null;
        SuitEraseActivity.maskBitmap = null;
    }

    /** View coordinates of a photo pixel. */
    private float[] at(float x, float y) {
        float[] p = {x, y};
        // mapPoints overwrites the array with the point scaled and moved by the drawable's image
        // matrix.
        activity.imageView.getImageMatrix().mapPoints(p);
        return p;
    }

    private void stroke(float x1, float y1, float x2, float y2) {
        float[] a = at(x1, y1), b = at(x2, y2);
        // Strokes go to imageContainer, which receives the touches, not to the image view.
        TestSupport.drag(activity.imageContainer, a[0], a[1], b[0], b[1]);
    }

    private static CamActivity openCamera() {
        // Camera and image-read permissions are granted before the camera activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(CamActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int alpha(int x, int y) {
        return Color.alpha(activity.editBitmap.getPixel(x, y));
    }

    /** The pixel the screen shows at photo pixel (x, y). */
    private int screen(Bitmap shot, float x, float y) {
        float[] p = at(x, y);
        // Mapped points are fractional, so they are rounded to the nearest pixel of the snapshot.
        return shot.getPixel(Math.round(p[0]), Math.round(p[1]));
    }

    @Test
    public void opensWithThePhotoUnderTheSuit() {
        assertEquals(Color.RED, activity.displayBitmap.getPixel(50, 20));
        assertSame(SharedState.designBitmap, ((BitmapDrawable) activity.overlayImage.getDrawable()).getBitmap());
        // The drawing cache captures the container as drawn, with the photo and the suit above it.
        activity.imageContainer.setDrawingCacheEnabled(true);
        Bitmap shot = activity.imageContainer.getDrawingCache();
        assertEquals(Color.RED, screen(shot, 50, 20));
        // (50, 70) lies inside the jacket, so the suit covers the photo there.
        assertEquals(Color.BLUE, screen(shot, 50, 70));
    }

    @Test
    public void opensFromTheCamerasNextWithItsSnapshots() {
        CamActivity cam = openCamera();
        cam.findViewById(R.id.next).performClick();
        Intent started = shadowOf(cam).getNextStartedActivity();
        assertEquals(SuitEraseActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(SuitEraseActivity.class, started).setup().get();
        // Built from the camera's own intent, the activity starts from a copy equal to the
        // snapshot in picsBitmap.
        assertTrue(SharedState.picsBitmap.sameAs(activity.originalBitmap));
        assertSame(SharedState.designBitmap, ((BitmapDrawable) activity.overlayImage.getDrawable()).getBitmap());
    }

    @Test
    public void eraseToolErasesThePhotoNotTheSuit() {
        click(R.id.erase);
        assertEquals(View.VISIBLE, activity.widthContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.bgButtons.getVisibility());
        assertEquals(3, activity.brushView.mode);
        assertEquals(7, activity.tool);
        stroke(20, 20, 90, 20);
        // This stroke crosses the jacket: the photo beneath is erased, but the screen still shows
        // blue because the suit is its own layer.
        stroke(50, 60, 50, 75);
        assertEquals(0, alpha(50, 20));
        assertEquals(0, alpha(50, 70));
        // Each stroke is one undo step, so two strokes read "2".
        assertEquals("2", activity.undoCountText.getText().toString());
        activity.imageContainer.setDrawingCacheEnabled(true);
        Bitmap shot = activity.imageContainer.getDrawingCache();
        assertEquals(0, Color.alpha(screen(shot, 50, 20)));
        assertEquals(Color.BLUE, screen(shot, 50, 70));
    }

    @Test
    public void brushSizeAndOffsetBars() {
        click(R.id.erase);
        activity.widthSeekBar.setProgress(90);
        // At width 90 a stroke along row 15 clears row 28, 13 rows away.
        stroke(20, 15, 90, 15);
        assertEquals(0, alpha(50, 28));
        activity.widthSeekBar.setProgress(0);
        // Soft edge swaps the width bar for the smooth bar and lights its button to full alpha.
        click(R.id.softEdgeButton);
        assertEquals(View.VISIBLE, activity.smoothContainer.getVisibility());
        assertEquals(1.0f, activity.softEdgeButton.getAlpha(), 0);
        // 64 screen pixels is 20 photo pixels above the finger.
        activity.offsetSeekBar.setProgress(64);
        // The brush sits 20 photo pixels above the finger, so a stroke along row 65 clears row 45
        // and leaves row 65 opaque.
        stroke(20, 65, 90, 65);
        assertEquals(0, alpha(50, 45));
        assertEquals(255, alpha(50, 65));
        // A second press hides the smooth bar and brings the width bar back.
        click(R.id.softEdgeButton);
        assertEquals(View.INVISIBLE, activity.smoothContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.widthContainer.getVisibility());
    }

    @Test
    public void autoToolErasesTheTouchedBackground() {
        click(R.id.auto);
        assertEquals(View.VISIBLE, activity.thresholdContainer.getVisibility());
        assertEquals(2, activity.brushView.mode);
        assertEquals(4, activity.tool);
        // A tap at (5, 40) is in the white strip; auto clears the connected white area, including
        // (5, 10), and leaves the red at (50, 40) opaque.
        float[] p = at(5, 40);
        TestSupport.drag(activity.imageContainer, p[0], p[1]);
        assertEquals(0, alpha(5, 10));
        assertEquals(255, alpha(50, 40));
        assertEquals("1", activity.undoCountText.getText().toString());
    }

    @Test
    public void repairNeedsAnEditThenPaintsThePhotoBack() {
        click(R.id.repair);
        // Repair refuses with a toast until something has been erased.
        assertEquals("Photo Not Modified to Repair.", ShadowToast.getTextOfLatestToast());
        click(R.id.erase);
        stroke(10, 20, 90, 20);
        click(R.id.repair);
        assertEquals(1, activity.brushView.mode);
        // In repair mode the erased row is shown opaque with a green component above 100 on a pure
        // red photo, so it is drawn as a tint, not as the photo.
        int shown = activity.displayBitmap.getPixel(50, 20);
        assertEquals(255, Color.alpha(shown));
        assertTrue(Color.green(shown) > 100);
        stroke(40, 20, 60, 20);
        // Repair brings back the original red only where the brush passed: x 50 is restored and x
        // 80 stays clear.
        assertEquals(Color.RED, activity.editBitmap.getPixel(50, 20));
        assertEquals(0, alpha(80, 20));
    }

    @Test
    public void undoAndRedoTheLastStroke() {
        click(R.id.erase);
        stroke(20, 20, 90, 20);
        // Undo moves the stroke to the redo side, restoring both the edit and the display and
        // disabling undo at zero.
        click(R.id.undoButton);
        assertEquals(255, alpha(50, 20));
        assertEquals(Color.RED, activity.displayBitmap.getPixel(50, 20));
        assertEquals("0", activity.undoCountText.getText().toString());
        assertEquals("1", activity.redoCountText.getText().toString());
        assertFalse(activity.undoButton.isEnabled());
        click(R.id.redoButton);
        assertEquals(0, alpha(50, 20));
        assertEquals("1", activity.undoCountText.getText().toString());
        assertEquals("0", activity.redoCountText.getText().toString());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void resetAsksThenGoesBackToThePhoto() {
        click(R.id.erase);
        stroke(20, 20, 90, 20);
        click(R.id.reset);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(activity.exitDialog, dialog);
        // button1 closes the dialog without resetting, so the erase survives.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, alpha(50, 20));
        click(R.id.reset);
        dialog = ShadowDialog.getLatestDialog();
        // button resets the edit to the photo, empties the paths and the undo count, and the brush
        // still erases afterwards.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(255, alpha(50, 20));
        assertEquals(Color.RED, activity.displayBitmap.getPixel(50, 20));
        assertTrue(activity.paths.isEmpty());
        assertFalse(activity.undoButton.isEnabled());
        assertEquals("0", activity.undoCountText.getText().toString());
        stroke(20, 20, 90, 20);
        assertEquals(0, alpha(50, 20));
    }

    @Test
    public void zoomToolPansThePhotoInsteadOfErasing() {
        // The suit is locked first; the lock test below shows that unlocked drags on the container
        // move the suit.
        click(R.id.lockButton);
        click(R.id.zoom);
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertTrue(activity.zoomActive);
        assertEquals(0, activity.brushView.mode);
        float[] before = at(0, 0);
        stroke(20, 40, 40, 40);
        // A 20 photo pixel drag moves the picture by 20 × 3.2 = 64 view pixels, within 1, and
        // erases nothing.
        assertEquals(before[0] + 64, at(0, 0)[0], 1);
        assertEquals(255, alpha(30, 40));
        // Choosing erase again ends the zoom, and the same stroke now clears the photo.
        click(R.id.erase);
        stroke(20, 40, 40, 40);
        assertEquals(0, alpha(30, 40));
    }

    @Test
    public void showsAndHidesTheSuit() {
        // Each press flips the suit between gone and visible and swaps the button's icon.
        click(R.id.visibilityButton);
        assertEquals(View.GONE, activity.overlayImage.getVisibility());
        assertEquals(R.drawable.hide, shadowOf(activity.visibilityButton.getDrawable()).getCreatedFromResId());
        click(R.id.visibilityButton);
        assertEquals(View.VISIBLE, activity.overlayImage.getVisibility());
        assertEquals(R.drawable.visi, shadowOf(activity.visibilityButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void locksAndUnlocksDraggingTheSuit() {
        // Unlocked, a 20 px drag moves the suit by 20; locked, a 30 px drag leaves it at 20;
        // unlocked again, 10 px more brings it to 30, so moves add up.
        TestSupport.drag(activity.imageContainer, 100, 100, 120, 100);
        assertEquals(20, activity.overlayImage.getTranslationX(), 0.5);
        click(R.id.lockButton);
        assertEquals(1, SharedState.lockState);
        assertEquals(R.drawable.ic_lock_white_24dp, shadowOf(activity.lockButton.getDrawable()).getCreatedFromResId());
        TestSupport.drag(activity.imageContainer, 100, 100, 130, 100);
        assertEquals(20, activity.overlayImage.getTranslationX(), 0.5);
        click(R.id.lockButton);
        assertEquals(0, SharedState.lockState);
        assertEquals(R.drawable.ic_lock_open_white_24dp, shadowOf(activity.lockButton.getDrawable()).getCreatedFromResId());
        TestSupport.drag(activity.imageContainer, 100, 100, 110, 100);
        assertEquals(30, activity.overlayImage.getTranslationX(), 0.5);
    }

    @Test
    public void doneHandsTheCutOutToTheHomeScreenAndClosesTheCamera() {
        // The home screen is built so done can show the cut-out in its static mainImage, and the
        // camera is opened so done can finish it.
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        CamActivity camera = openCamera();
        click(R.id.erase);
        activity.widthSeekBar.setProgress(90);
        // Four wide strokes on rows 0, 10, 20 and 30 clear the top of the photo.
        for (int y = 0; y <= 30; y += 10) stroke(0, y, 99, y);
        click(R.id.done);
        // What is left: the photo below the erased rows, with the suit over it.
        int firstRow = 0;
        while (Color.alpha(activity.editBitmap.getPixel(50, firstRow)) == 0) firstRow++;
        // The first row still opaque at column 50 lies below row 40.
        assertTrue(firstRow > 40);
        Bitmap cut = SharedState.backgroundBitmap;
        float[] top = at(0, firstRow), bottom = at(100, 80);
        // The cut-out spans the view area from the first kept row to the photo's bottom right
        // corner, within 2 px across and 3 px down for rounding.
        assertEquals(bottom[0] - top[0], cut.getWidth(), 2);
        assertEquals(bottom[1] - top[1], cut.getHeight(), 3);
        // The bottom middle is the jacket and the right middle is the photo, so both layers are in
        // the cut-out.
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() - 2));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() - 2, cut.getHeight() / 2));
        assertSame(cut, ((BitmapDrawable) Getphoto.mainImage.getDrawable()).getBitmap());
        assertNull(SharedState.stickerBitmap);
        assertTrue(camera.isFinishing());
        assertTrue(activity.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void doneWhileRepairingLeavesTheTintOut() {
        // The home screen and camera are set up here only so done can run its hand-off; their
        // instances aren't checked.
        Robolectric.buildActivity(Getphoto.class).setup();
        openCamera();
        click(R.id.erase);
        stroke(0, 10, 99, 10);
        click(R.id.repair);
        click(R.id.done);
        Bitmap cut = SharedState.backgroundBitmap;
        float[] top = at(0, 0), band = at(50, 10);
        // The cut-out starts at photo row 0, so the band's view offset from (0, 0) locates row 10
        // in it; the band stays clear, not tinted.
        assertEquals(0, Color.alpha(cut.getPixel(Math.round(band[0] - top[0]), Math.round(band[1] - top[1]))));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() - 2, 0));
    }

    @Test
    public void checkerWhiteAndBlackPatternsGoBehindThePicture() {
        click(R.id.patternButton);
        assertEquals(R.drawable.pattern, shadowOf(activity.imageContainer.getBackground()).getCreatedFromResId());
        click(R.id.whiteButton);
        assertEquals(R.drawable.white_pattern, shadowOf(activity.imageContainer.getBackground()).getCreatedFromResId());
        click(R.id.blackButton);
        assertEquals(R.drawable.black_pattern, shadowOf(activity.imageContainer.getBackground()).getCreatedFromResId());
    }

    @Test
    public void toolsButtonBringsTheBottomBarBack() {
        activity.bottomBar.setVisibility(View.INVISIBLE);
        click(R.id.erase);
        activity.bottomBar.setVisibility(View.INVISIBLE);
        click(R.id.showButton);
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        assertTrue(activity.softEdgeButton.isClickable());
        assertEquals(View.VISIBLE, activity.bgButtons.getVisibility());
        assertEquals(View.INVISIBLE, activity.widthContainer.getVisibility());
    }

    @Test
    public void backSavesThePictureToTheSaveFolder() throws Exception {
        click(R.id.erase);
        stroke(10, 20, 90, 20);
        // A MediaStore provider from TestSupport is registered so the save has somewhere to insert
        // the image.
        Robolectric.setupContentProvider(TestSupport.MediaImages.class, MediaStore.AUTHORITY);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Save this image?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.button).performClick();
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The picture is in the folder the home screen's strip lists.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedState.SAVE_FOLDER).listFiles();
        // The save folder holds exactly one file, named IMG_, eight digits, an underscore, six
        // digits and .png.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved picture is the container's size, so screen() can map photo pixels into it: row
        // 20 is erased, row 40 is red photo and row 70 is the jacket.
        assertEquals(activity.imageContainer.getWidth(), saved.getWidth());
        assertEquals(0, Color.alpha(screen(saved, 50, 20)));
        assertEquals(Color.RED, screen(saved, 50, 40));
        assertEquals(Color.BLUE, screen(saved, 50, 70));
    }

    @Test
    public void backCanLeaveWithoutSaving() {
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
        // Leaving through button1 must not insert anything into the MediaStore.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
