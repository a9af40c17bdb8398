/*
 * Tests StickerEraseActivity. It reads StickerEraseActivity.sourceBitmap, prepares a padded copy
 * in eraseView.editBitmap, and offers hand erase, colour erase with a threshold, repair from the
 * original, and undo and redo. It returns the result through SharedBitmapHolder. The helpers map
 * photo pixels to the view: the edit bitmap is the photo with 42 dp padding on each side, scaled
 * by k and drawn through the view's image matrix. at() gives touch coordinates and shown() reads
 * the edited pixel. Offset progress 150 puts the brush under the finger, which is why most tests
 * set it before stroking.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import app.TestSupport;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEraseActivityTest {

    /**
     * Set by open() or by a test directly, and read by the coordinate helpers.
     */
    private StickerEraseActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // activePoint is static, so a point left by an earlier test is cleared.
        EraseOverlayView.activePoint = null;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
        // sourceBitmap is static and must not carry a picture into the next test.
        StickerEraseActivity.sourceBitmap = null;
    }

    /** Opens the eraser the way the editor does, and waits for the prepare step. */
    private void open(Bitmap picture) {
        StickerEraseActivity.sourceBitmap = picture;
        // The same openFrom value the editor sends, as the last-but-one test confirms.
        Intent intent = new Intent().putExtra("openFrom", "openFromEdit");
        activity = Robolectric.buildActivity(StickerEraseActivity.class, intent).setup().get();
        // Polls up to 200 pumps of 100 ms until the erase view exists. It also stops if the
        // activity finishes, which is the failed-import case.
        for (int i = 0; i < 200 && activity.eraseView == null && !activity.isFinishing(); i++) TestSupport.pump(100);
    }

    /** A photo 100 x 80: red, its right half blue. */
    private static Bitmap photo() {
        Bitmap b = TestSupport.bitmap(100, 80, Color.RED);
        // Columns 50 to 99 are blue, so the left half stays red.
        for (int x = 50; x < 100; x++) for (int y = 0; y < 80; y++) b.setPixel(x, y, Color.BLUE);
        return b;
    }

    /** View coordinates of a photo pixel: the view shows the photo padded by 42 dp and fitted. */
    private float[] at(float x, float y) {
        int pad = app.ui.BitmapUtils.dpToPx(activity, 42f);
        // k is the edit bitmap's width over the padded photo width. For example, with pad 42 and
        // an edit width of 368, k is 2, and photo pixel (20, 40) becomes (124, 164).
        float k = activity.eraseView.editBitmap.getWidth() / (100f + 2 * pad);
        float[] p = {(x + pad) * k, (y + pad) * k};
        // The image matrix turns edit-bitmap coordinates into view coordinates for a touch.
        activity.eraseView.getImageMatrix().mapPoints(p);
        return p;
    }

    /** The shown pixel over photo pixel (x, y). */
    private int shown(float x, float y) {
        int pad = app.ui.BitmapUtils.dpToPx(activity, 42f);
        float k = activity.eraseView.editBitmap.getWidth() / (100f + 2 * pad);
        // Reads the edit bitmap directly, so no image matrix is applied, and rounds to the nearest
        // pixel.
        return activity.eraseView.editBitmap.getPixel(Math.round((x + pad) * k), Math.round((y + pad) * k));
    }

    private void stroke(float x1, float y1, float x2, float y2) {
        float[] a = at(x1, y1), b = at(x2, y2);
        // Touches go to the container, which passes them on to the erase view.
        TestSupport.drag(activity.canvasContainer, a[0], a[1], b[0], b[1]);
    }

    @Test
    public void preparesThePictureAndBuildsTheEraser() {
        open(photo());
        assertNotNull(activity.eraseView);
        // The erase view is the container's second child.
        assertEquals(2, activity.canvasContainer.getChildCount());
        assertTrue(activity.canvasContainer.getChildAt(1) == activity.eraseView);
        // MODE 1 is the starting hand-erase mode, matching the visible eraser bar layout.
        assertEquals(1, activity.eraseView.MODE);
        assertEquals(Color.RED, shown(20, 40));
        // (1, 1) lies in the padding, which is transparent from the start.
        assertEquals(0, Color.alpha(activity.eraseView.editBitmap.getPixel(1, 1)));
        assertNotNull(StickerEraseActivity.patternShader);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutEraser).getVisibility());
        // The bars start at offset 75, radius 20 and threshold 30.
        assertEquals(75, activity.eraseView.offset);
        assertEquals(20, activity.eraseView.radius);
        assertEquals("225", activity.firstOffsetText.getText().toString());
    }

    @Test
    public void erasesByHandAndShowsTheTintedPreviewMeanwhile() {
        open(photo());
        activity.offsetSeekBar.setProgress(150);
        float[] a = at(20, 40);
        TestSupport.drag(activity.canvasContainer, a[0], a[1]);
        assertEquals(0, Color.alpha(shown(20, 40)));
        // (20, 70) is 30 pixels below the touch, beyond the default radius, and stays opaque.
        assertEquals(255, Color.alpha(shown(20, 70)));
        assertTrue(activity.undoButton.isEnabled());
        // The mask is hidden once the touch ends, and a new ACTION_DOWN (action 0) shows it while
        // touching.
        assertEquals(View.GONE, activity.maskView.getVisibility());
        long t = android.os.SystemClock.uptimeMillis();
        activity.canvasContainer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, a[0], a[1], 0));
        assertEquals(View.VISIBLE, activity.maskView.getVisibility());
    }

    @Test
    public void offsetAndRadiusBarsMoveAndSizeTheBrush() {
        open(photo());
        activity.offsetSeekBar.setProgress(150);
        activity.brushSizeSeekBar.setProgress(0);
        assertEquals("0", activity.radiusText.getText().toString());
        stroke(10, 40, 90, 40);
        // Even at radius 0 the line itself is erased, but a pixel 6 rows below is kept.
        assertEquals(0, Color.alpha(shown(50, 40)));
        assertEquals(255, Color.alpha(shown(50, 46)));
        activity.brushSizeSeekBar.setProgress(60);
        stroke(10, 20, 90, 20);
        // At radius 60 the stroke along row 20 clears row 30, ten rows away.
        assertEquals(0, Color.alpha(shown(50, 30)));
        activity.brushSizeSeekBar.setProgress(0);
        // The brush works above the finger by the offset.
        float[] a = at(50, 70);
        // The offset is raised by the view distance between photo rows 70 and 60, so a stroke
        // along row 70 erases row 60.
        activity.offsetSeekBar.setProgress(150 + Math.round(a[1] - at(50, 60)[1]));
        stroke(10, 70, 90, 70);
        assertEquals(0, Color.alpha(shown(50, 60)));
        assertEquals(255, Color.alpha(shown(50, 70)));
    }

    @Test
    public void autoEraseTakesTheTouchedColourAndTheThresholdBarRedoesIt() {
        Bitmap b = photo();
        // A near-red corner, rows and columns 0 to 9, that exact-match erasing must spare.
        for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) b.setPixel(x, y, Color.rgb(235, 20, 20));
        open(b);
        activity.findViewById(R.id.auto).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutAuto).getVisibility());
        activity.offsetSeekBar.setProgress(150);
        ((android.widget.SeekBar) activity.findViewById(R.id.autoOffsetSeekBar)).setProgress(150);
        activity.thresholdSeekBar.setProgress(0);
        // setProgress reports only a progress change, so the release the threshold waits for is
        // sent by hand.
        shadowOf(activity.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.thresholdSeekBar);
        for (int i = 0; i < 200 && activity.eraseView.isProcessing; i++) TestSupport.pump(100);
        float[] a = at(30, 40);
        TestSupport.drag(activity.canvasContainer, a[0], a[1]);
        for (int i = 0; i < 200 && activity.eraseView.isProcessing; i++) TestSupport.pump(100);
        assertEquals(0, Color.alpha(shown(30, 40)));
        // With threshold 0 only the exact red is taken: the touched pixel goes, while the near-red
        // corner and the blue half stay.
        assertEquals(255, Color.alpha(shown(5, 5)));
        assertEquals(255, Color.alpha(shown(70, 40)));
        // A wider threshold, applied when the bar is let go, takes the near-red corner too.
        activity.thresholdSeekBar.setProgress(30);
        shadowOf(activity.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.thresholdSeekBar);
        for (int i = 0; i < 200 && activity.eraseView.isProcessing; i++) TestSupport.pump(100);
        assertEquals(0, Color.alpha(shown(5, 5)));
        assertEquals(255, Color.alpha(shown(70, 40)));
    }

    @Test
    public void undoAndRedo() {
        open(photo());
        activity.offsetSeekBar.setProgress(150);
        stroke(10, 40, 90, 40);
        activity.findViewById(R.id.undoButton).performClick();
        assertEquals(Color.RED, shown(20, 40));
        // The button states follow the stacks: after undoing the only stroke nothing is left to
        // undo and one step can be redone.
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        activity.findViewById(R.id.redoButton).performClick();
        assertEquals(0, Color.alpha(shown(20, 40)));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void repairPaintsTheOriginalBack() {
        open(photo());
        activity.offsetSeekBar.setProgress(150);
        stroke(10, 40, 90, 40);
        activity.findViewById(R.id.repair).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutRepair).getVisibility());
        ((android.widget.SeekBar) activity.findViewById(R.id.repairOffsetSeekBar)).setProgress(150);
        // The repair bar's text shows its progress as is, 150.
        assertEquals("150", activity.thirdOffsetText.getText().toString());
        stroke(10, 40, 30, 40);
        // The short repair stroke brings red back at (20, 40), while (70, 40), outside it, stays
        // erased.
        assertEquals(Color.RED, shown(20, 40));
        assertEquals(0, Color.alpha(shown(70, 40)));
    }

    @Test
    public void doneHandsTheErasedPictureBackToTheEditor() {
        // The editor starts from SharedState.stickerBitmap.
        SharedState.stickerBitmap = photo();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // The editor's eraser row, the strip's first.
        RecyclerView strip = editor.toolRecyclerView;
        // Clicking the first row of the tool strip opens the eraser for a result.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, started.requestCode);
        assertEquals("openFromEdit", started.intent.getStringExtra("openFrom"));
        // The intent the editor started is used to build the eraser, as on a device.
        activity = Robolectric.buildActivity(StickerEraseActivity.class, started.intent).setup().get();
        for (int i = 0; i < 200 && activity.eraseView == null; i++) TestSupport.pump(100);
        activity.offsetSeekBar.setProgress(150);
        stroke(10, 40, 40, 40);
        activity.findViewById(R.id.done).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bitmap result = SharedBitmapHolder.bitmap;
        // The result has the photo's size, 100 x 80, without the padding.
        assertEquals(100, result.getWidth());
        assertEquals(80, result.getHeight());
        // The stroke from column 10 to 40 erases (25, 40), while (25, 10) above it and (75, 40) in
        // the blue half are kept.
        assertEquals(0, Color.alpha(result.getPixel(25, 40)));
        assertEquals(Color.RED, result.getPixel(25, 10));
        assertEquals(Color.BLUE, result.getPixel(75, 40));
        // The eraser's result is handed back to the editor, which shows that very bitmap.
        shadowOf(editor).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        assertSame(result, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void aPictureThatFailsToImportClosesWithTheError() {
        // A null picture makes the import fail, which shows the import_error toast and finishes
        // the activity.
        open(null);
        assertEquals(activity.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
