/*
 * Checks BGRemoverActivity, the background eraser, under Robolectric with native graphics. setUp
 * opens the screen on a 100x80 test photo placed in SharedState.stickerBitmap with stickerCount 1.
 * Helpers map photo pixels to view coordinates through the image matrix and send drags or taps to
 * imageContainer, so strokes are written in photo pixels. Tests then read editBitmap alpha and
 * displayBitmap after the erase, auto, repair and zoom tools, the brush bars, undo, redo, reset
 * and preview, and check where done sends the trimmed cut-out depending on stickerCount.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import app.ui.SharedState;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BGRemoverActivityTest {

    /**
     * Close to but not equal to Color.RED, so the auto tool's threshold decides whether it goes
     * with the red.
     */
    private static final int NEAR_RED = Color.rgb(235, 20, 20);
    private BGRemoverActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // Left half red, right half blue, a near-red square at the top left.
        Bitmap photo = TestSupport.bitmap(100, 80, Color.RED);
        for (int x = 50; x < 100; x++) for (int y = 0; y < 80; y++) photo.setPixel(x, y, Color.BLUE);
        for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) photo.setPixel(x, y, NEAR_RED);
        SharedState.stickerBitmap = photo;
        SharedState.stickerCount = 1;
        activity = Robolectric.buildActivity(BGRemoverActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /** View coordinates of a photo pixel. */
    private float[] at(float x, float y) {
        // Maps through the image view's current matrix, so strokes hit the intended photo pixels
        // whatever the fit or zoom.
        float[] p = {x, y};
        activity.imageView.getImageMatrix().mapPoints(p);
        return p;
    }

    private void stroke(float x1, float y1, float x2, float y2) {
        float[] a = at(x1, y1), b = at(x2, y2);
        // Touches go to imageContainer in view coordinates.
        TestSupport.drag((View) activity.imageContainer, a[0], a[1], b[0], b[1]);
    }

    private void tap(float x, float y) {
        float[] a = at(x, y);
        // A drag with a single point acts as a tap.
        TestSupport.drag((View) activity.imageContainer, a[0], a[1]);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Alpha of the working bitmap that strokes change: 0 means erased, 255 untouched.
     */
    private int alpha(int x, int y) {
        return Color.alpha(activity.editBitmap.getPixel(x, y));
    }

    @Test
    public void opensWithThePhoto() {
        assertEquals(Color.RED, activity.displayBitmap.getPixel(20, 40));
        assertSame(activity.displayBitmap, ((android.graphics.drawable.BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.bgButtons.getVisibility());
    }

    @Test
    public void eraseToolErasesAlongTheFinger() {
        click(R.id.erase);
        assertEquals(View.VISIBLE, activity.widthContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.thresholdContainer.getVisibility());
        // Erase uses brush mode 3; repair uses 1 and zoom 0, as the tests below show.
        assertEquals(3, activity.brushView.mode);
        stroke(20, 40, 80, 40);
        // A stroke along row 40 clears (50,40) in both bitmaps while row 5 keeps full alpha, and
        // the undo count becomes 1.
        assertEquals(0, alpha(50, 40));
        assertEquals(0, Color.alpha(activity.displayBitmap.getPixel(50, 40)));
        assertEquals(255, alpha(50, 5));
        assertEquals("1", activity.undoCountText.getText().toString());
        assertTrue(activity.undoButton.isEnabled());
    }

    @Test
    public void brushSizeAndOffsetBarsSetTheStroke() {
        click(R.id.erase);
        click(R.id.softEdgeButton);
        assertEquals(View.VISIBLE, activity.smoothContainer.getVisibility());
        // 64 screen pixels is 20 photo pixels above the finger.
        activity.offsetSeekBar.setProgress(64);
        // With that offset, a stroke drawn at row 60 erases row 40 and leaves row 60.
        stroke(20, 60, 80, 60);
        assertEquals(0, alpha(50, 40));
        assertEquals(255, alpha(50, 60));
        activity.offsetSeekBar.setProgress(0);
        // Offset 0 and the smallest width: row 70 is erased but row 74, four pixels away, is not.
        activity.widthSeekBar.setProgress(0);
        stroke(20, 70, 80, 70);
        assertEquals(0, alpha(50, 70));
        assertEquals(255, alpha(50, 74));
        // Width 90 reaches from a stroke on row 15 down to row 28, 13 pixels away.
        activity.widthSeekBar.setProgress(90);
        stroke(20, 15, 80, 15);
        assertEquals(0, alpha(50, 28));
    }

    @Test
    public void offsetButtonTogglesItsPanel() {
        click(R.id.softEdgeButton);
        assertEquals(View.VISIBLE, activity.smoothContainer.getVisibility());
        // With its panel open the button is at full alpha; a second click goes back to the width
        // panel and dims the button to 0.55.
        assertEquals(1.0f, activity.softEdgeButton.getAlpha(), 0);
        click(R.id.softEdgeButton);
        assertEquals(View.INVISIBLE, activity.smoothContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.widthContainer.getVisibility());
        assertEquals(0.55f, activity.softEdgeButton.getAlpha(), 0.001);
    }

    @Test
    public void autoToolErasesTheTouchedColourWithinTheThreshold() {
        click(R.id.auto);
        assertEquals(View.VISIBLE, activity.thresholdContainer.getVisibility());
        // The auto tool makes the offset button unclickable.
        assertFalse(activity.softEdgeButton.isClickable());
        // Threshold 10: tapping the red half clears (30,40) but neither the near-red square nor
        // the blue half.
        activity.thresholdSeekBar.setProgress(10);
        tap(30, 40);
        assertEquals(0, alpha(30, 40));
        assertEquals(255, alpha(5, 5));
        assertEquals(255, alpha(70, 40));
        // At threshold 30 a tap at (30,60) still leaves the square; a tap inside it at (5,5)
        // clears it while blue stays.
        activity.thresholdSeekBar.setProgress(30);
        tap(30, 60);
        assertEquals(255, alpha(5, 5));
        tap(5, 5);
        assertEquals(0, alpha(5, 5));
        assertEquals(255, alpha(70, 40));
    }

    @Test
    public void repairNeedsAnEditThenPaintsTheOriginalBack() {
        click(R.id.repair);
        // Before any edit, repair only shows this toast and the tool does not become 2.
        assertEquals("Photo Not Modified to Repair.", ShadowToast.getTextOfLatestToast());
        assertNotEquals(2, activity.tool);
        click(R.id.erase);
        stroke(20, 40, 80, 40);
        click(R.id.repair);
        // Tool 2 is repair, drawn with brush mode 1.
        assertEquals(2, activity.tool);
        assertEquals(1, activity.brushView.mode);
        // Erased parts show the original under the green tint.
        int shown = activity.displayBitmap.getPixel(50, 40);
        assertEquals(255, Color.alpha(shown));
        // The erased pixel shows opaque with a strong green channel although the photo there is
        // red.
        assertTrue(Color.green(shown) > 100);
        stroke(20, 40, 40, 40);
        // The repair stroke from x 20 to 40 brings back the original red at (30,40), while
        // (70,40), outside it, stays erased.
        assertEquals(Color.RED, activity.editBitmap.getPixel(30, 40));
        assertEquals(0, alpha(70, 40));
        click(R.id.erase);
        // Back on erase the tint is gone and (70,40) shows transparent again.
        assertEquals(0, Color.alpha(activity.displayBitmap.getPixel(70, 40)));
    }

    @Test
    public void zoomToolPansInsteadOfErasing() {
        click(R.id.zoom);
        // Zoom hides the bottom bar and puts the image view in pan mode with brush mode 0.
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertTrue(activity.imageView.pan);
        assertEquals(0, activity.brushView.mode);
        float[] before = at(0, 0);
        stroke(20, 40, 40, 40);
        float[] after = at(0, 0);
        // A 20-pixel drag moves the picture by 64 view pixels, within 1, and erases nothing.
        assertEquals(before[0] + 64, after[0], 1);
        assertEquals(255, alpha(30, 40));
        // showButton brings the bottom bar back.
        click(R.id.showButton);
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
    }

    @Test
    public void undoAndRedoMoveTheLastStroke() {
        click(R.id.erase);
        stroke(20, 40, 80, 40);
        click(R.id.undoButton);
        // Undo restores the pixel and moves the stroke from the undo count to the redo count,
        // swapping which button is enabled; redo reverses that.
        assertEquals(255, alpha(50, 40));
        assertEquals("0", activity.undoCountText.getText().toString());
        assertEquals("1", activity.redoCountText.getText().toString());
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        click(R.id.redoButton);
        assertEquals(0, alpha(50, 40));
        assertEquals("1", activity.undoCountText.getText().toString());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void resetAsksThenGoesBackToTheOriginal() {
        click(R.id.erase);
        stroke(20, 40, 80, 40);
        click(R.id.reset);
        // Reset asks first: button1 closes with the edit kept, button goes back to the original
        // picture.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Warning!", ((TextView) dialog.findViewById(R.id.heading)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, alpha(50, 40));
        click(R.id.reset);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(255, alpha(50, 40));
        assertEquals(Color.RED, activity.displayBitmap.getPixel(30, 40));
        // Reset also empties the stroke list and disables undo.
        assertTrue(activity.paths.isEmpty());
        assertFalse(activity.undoButton.isEnabled());
        // Strokes after the reset draw on the new picture.
        stroke(20, 40, 80, 40);
        assertEquals(0, alpha(50, 40));
    }

    @Test
    public void previewShowsTheCutOut() {
        click(R.id.auto);
        // An auto tap on the blue half clears it, leaving photo columns 0 to 50 over all 80 rows
        // visible.
        tap(70, 40);
        // the repair tint, last shown, is not part of the cut-out
        click(R.id.repair);
        click(R.id.preview);
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        Bitmap cut = activity.capturedBitmap;
        float[] a = at(0, 0), b = at(50, 80);
        // The cut-out's size is that visible area mapped to view pixels, from (0,0) to (50,80),
        // within 2.
        assertEquals(b[0] - a[0], cut.getWidth(), 2);
        assertEquals(b[1] - a[1], cut.getHeight(), 2);
        assertSame(cut, ((android.graphics.drawable.BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
        click(R.id.showButton);
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
    }

    @Test
    public void doneHandsTheCutOutBackToThePortraitFramesScreen() {
        // ColorsView1 takes its picture from SharedBitmapHolder, and its erase button starts this
        // screen with an intent.
        SharedBitmapHolder.bitmap = TestSupport.bitmap(80, 120, Color.BLUE);
        ColorsView1 frames = Robolectric.buildActivity(ColorsView1.class).setup().get();
        frames.findViewById(R.id.erase).performClick();
        Intent started = shadowOf(frames).getNextStartedActivity();
        activity = Robolectric.buildActivity(BGRemoverActivity.class, started).setup().get();
        assertEquals(Color.BLUE, activity.displayBitmap.getPixel(40, 60));
        click(R.id.erase);
        activity.widthSeekBar.setProgress(100);
        // Full-width strokes at rows 0 to 40 with the widest brush clear the top of the 80x120
        // picture.
        for (int y = 0; y <= 40; y += 10) stroke(0, y, 79, y);
        click(R.id.repair);
        click(R.id.done);
        int firstRow = 0;
        while (Color.alpha(activity.editBitmap.getPixel(40, firstRow)) == 0) firstRow++;
        Bitmap cut = SharedState.stickerBitmap;
        float[] top = at(0, firstRow), bottom = at(80, 120);
        assertEquals(bottom[0] - top[0], cut.getWidth(), 2);
        assertEquals(bottom[1] - top[1], cut.getHeight(), 2);
        // The cut-out becomes ColorsView1's background, its camera layout is hidden and
        // stickerCount goes back to 0.
        assertSame(cut, ((BitmapDrawable) ColorsView1.backImageView.getDrawable()).getBitmap());
        assertEquals(View.GONE, ColorsView1.cameraPhotoLayout.getVisibility());
        assertEquals(0, SharedState.stickerCount);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneShowsTheCutOutOnTheScreenOfTheCount() {
        // One target view each for counts 1, 3 and 4: ColorsView, landframes and landView.
        ImageView[] shown = {new ImageView(activity), new ImageView(activity), new ImageView(activity)};
        ColorsView.photoImage = shown[0];
        landframes.backImage = shown[1];
        landView.backImageView = shown[2];
        ColorsView.cameraPhotoLayout = new RelativeLayout(activity);
        landframes.cameraPhotoLayout = new RelativeLayout(activity);
        landView.cameraPhotoLayout = new RelativeLayout(activity);
        int[] counts = {1, 3, 4};
        for (int i = 0; i < 3; i++) {
            activity = Robolectric.buildActivity(BGRemoverActivity.class).setup().get();
            SharedState.stickerCount = counts[i];
            click(R.id.done);
            // Each done shows the cut-out on that count's view, finishes, and resets the count to
            // 0.
            assertSame(SharedState.stickerBitmap, ((BitmapDrawable) shown[i].getDrawable()).getBitmap());
            assertTrue(activity.isFinishing());
            assertEquals(0, SharedState.stickerCount);
        }
        assertEquals(View.GONE, landView.cameraPhotoLayout.getVisibility());
        // With no screen to go back to it stays, unless the camera sent the photo.
        activity = Robolectric.buildActivity(BGRemoverActivity.class).setup().get();
        // With count 0 done keeps the screen open; with tabIndex 1 it finishes and resets tabIndex
        // to 0.
        click(R.id.done);
        assertFalse(activity.isFinishing());
        SharedState.tabIndex = 1;
        click(R.id.done);
        assertTrue(activity.isFinishing());
        assertEquals(0, SharedState.tabIndex);
        // Clears the statics set above so later tests don't see these views.
        ColorsView.photoImage = landframes.backImage = landView.backImageView = null;
        ColorsView.cameraPhotoLayout = landframes.cameraPhotoLayout = landView.cameraPhotoLayout = null;
    }

    @Test
    public void backCloses() {
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trimBitmapCropsToTheVisiblePixels() {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.setPixel(3, 5, Color.RED);
        b.setPixel(7, 9, 0x80FF0000);
        Bitmap cut = BGRemoverActivity.trimBitmap(b);
        // Visible pixels at (3,5) and the half-transparent (7,9) bound a 5x5 box: 7-3+1 wide and
        // 9-5+1 high.
        assertEquals(5, cut.getWidth());
        assertEquals(5, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(0, 0));
        // A fully transparent bitmap trims to null.
        assertNull(BGRemoverActivity.trimBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }
}
