/*
 * Robolectric tests, drawn with native graphics, of StickerView and EditableSticker on a 300x300
 * RelativeLayout. Touches are sent straight to the sticker with TestSupport.touch, and corner
 * positions are read back from corners(). A Host records each callback in calls, so tests can
 * check both the order and the absence of callbacks.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * The action for pointer index 1 going down: ACTION_POINTER_DOWN with the index shifted into
     * the action's high bits.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private RelativeLayout canvas;

    /** Records the host callbacks; selecting puts the sticker in edit, as the screens do. */
    private class Host implements EditableSticker.EditableStickerCallback {
        @Override public void onDeleteRequested() { calls.add("delete"); }
        @Override public void bringToFront(StickerView s) { calls.add("front"); }
        /**
         * Selecting also puts the sticker in edit, which the handle and second-tap behaviour
         * depend on.
         */
        @Override public void selectSticker(StickerView s) { calls.add("select"); s.setInEdit(true); }
        @Override public void onEdit(EditableSticker s) { calls.add("edit"); }
    }

    @Before
    public void setUp() {
        // locked is static and shared by all stickers, so it is reset before and after each test
        // to keep a locking test from leaking.
        StickerView.locked = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new RelativeLayout(activity);
        // A 300x300 parent centres the 100x60 bitmap at ((300-100)/2, (300-60)/2) = (100, 120).
        activity.setContentView(canvas, new ViewGroup.LayoutParams(300, 300));
    }

    @After
    public void tearDown() {
        StickerView.locked = false;
    }

    /** A 100x60 sticker, placed centred: corners (100,120) (200,120) (200,180) (100,180). */
    private <T extends StickerView> T add(T sticker, int color) {
        sticker.setBitmap(TestSupport.bitmap(100, 60, color));
        sticker.setOperationListener(new Host());
        canvas.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        // Runs pending main-looper work so the sticker is laid out and centred before corners are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return sticker;
    }

    private static boolean send(StickerView v, int action, float... xy) {
        return v.dispatchTouchEvent(TestSupport.touch(action, xy));
    }

    private static void assertCorner(StickerView v, int corner, float x, float y) {
        // corners() holds x,y pairs, so corner k is at 2k and 2k+1.
        float[] c = v.corners();
        assertEquals(x, c[2 * corner], 0.5f);
        assertEquals(y, c[2 * corner + 1], 0.5f);
    }

    @Test
    public void dragMovesTheStickerAfterSelectingIt() {
        StickerView sticker = add(new StickerView(activity), Color.MAGENTA);
        assertCorner(sticker, 0, 100, 120);
        // A down on the bitmap is consumed and asks the host to bring the sticker to the front,
        // then select it.
        assertTrue(send(sticker, MotionEvent.ACTION_DOWN, 150, 150));
        assertEquals(List.of("front", "select"), calls);
        // A move of (+30, +20) shifts corner 0 from (100, 120) to (130, 140).
        send(sticker, MotionEvent.ACTION_MOVE, 180, 170);
        send(sticker, MotionEvent.ACTION_UP, 180, 170);
        assertCorner(sticker, 0, 130, 140);
        assertTrue(sticker.inEdit);
    }

    @Test
    public void touchesOffTheBitmapOrWhileLockedGoThrough() {
        StickerView sticker = add(new StickerView(activity), Color.MAGENTA);
        // (20, 20) is off the bitmap, so the event is not consumed and can reach views below.
        assertFalse(send(sticker, MotionEvent.ACTION_DOWN, 20, 20));
        StickerView.locked = true;
        // Once locked, even a touch on the bitmap passes through, with no callbacks at all.
        assertFalse(send(sticker, MotionEvent.ACTION_DOWN, 150, 150));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void twoFingersScaleAndRotateAboutTheirMidpoint() {
        StickerView sticker = add(new StickerView(activity), Color.MAGENTA);
        // The fingers are 60 apart around the centre (150, 150). Spreading them to 120 apart
        // doubles the size about that midpoint, so 100x60 becomes 200x120 with corners (50, 90)
        // and (250, 90).
        send(sticker, MotionEvent.ACTION_DOWN, 120, 150);
        send(sticker, SECOND_DOWN, 120, 150, 180, 150);
        send(sticker, MotionEvent.ACTION_MOVE, 90, 150, 210, 150);
        assertCorner(sticker, 0, 50, 90);
        assertCorner(sticker, 1, 250, 90);
        // Turning the fingers vertical at the same spread rotates 90 degrees: the top edge keeps
        // its length of 200 but now runs straight down.
        send(sticker, MotionEvent.ACTION_MOVE, 150, 90, 150, 210);
        float[] c = sticker.corners();
        assertEquals(0, c[2] - c[0], 0.5f);
        assertEquals(200, c[3] - c[1], 0.5f);
    }

    @Test
    public void handlesFlipScaleAndDelete() {
        StickerView sticker = add(new StickerView(activity), Color.MAGENTA);
        sticker.setInEdit(true);
        // A tap on the top-right corner handle flips the sticker. Corner 0, the bitmap's own
        // top-left, then lies at (200, 120).
        send(sticker, MotionEvent.ACTION_DOWN, 200, 120);
        send(sticker, MotionEvent.ACTION_UP, 200, 120);
        assertTrue(sticker.currentSticker.flippedHorizontally);
        assertCorner(sticker, 0, 200, 120);

        // Dragging the bottom-left handle from (100, 180) to (50, 210) moves it from about 58.3 to
        // 116.6 away from the centre (150, 150). That doubles the scale, so the 100-wide edge
        // becomes 200.
        send(sticker, MotionEvent.ACTION_DOWN, 100, 180);
        send(sticker, MotionEvent.ACTION_MOVE, 50, 210);
        send(sticker, MotionEvent.ACTION_UP, 50, 210);
        float[] c = sticker.corners();
        assertEquals(200, Math.hypot(c[2] - c[0], c[3] - c[1]), 0.5);
        // Handle taps and drags call no host callbacks, because setInEdit was called directly.
        assertTrue(calls.isEmpty());

        c = sticker.corners();
        // The delete handle follows corner 0 through the flip and the scale.
        send(sticker, MotionEvent.ACTION_DOWN, c[0], c[1]);
        send(sticker, MotionEvent.ACTION_UP, c[0], c[1]);
        assertEquals(List.of("delete"), calls);
    }

    @Test
    public void drawsItsBitmapAndInEditItsHandles() {
        StickerView sticker = add(new StickerView(activity), Color.MAGENTA);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(picture));
        // The centre is the sticker colour, (20, 20) stays transparent, and corner (100, 120) is
        // still inside the drawn bitmap.
        assertEquals(Color.MAGENTA, picture.getPixel(150, 150));
        assertEquals(0, picture.getPixel(20, 20));
        assertEquals(Color.MAGENTA, picture.getPixel(100, 120));

        sticker.setInEdit(true);
        canvas.draw(new Canvas(picture));
        // In edit, a handle is drawn just outside corner 0, at (93, 120), in the colour the test
        // expects.
        assertEquals(0xFFD32F2F, picture.getPixel(93, 120));
    }

    @Test
    public void textBubbleShowsItsTextAndATapInEditAsksToEditIt() {
        EditableSticker bubble = add(new EditableSticker(activity), Color.WHITE);
        assertEquals("", bubble.getText());
        bubble.setText("Hi");
        bubble.setTextColor(Color.BLACK);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(picture));
        int black = 0;
        // Counts black pixels inside the bubble rather than matching glyphs, since font rendering
        // can vary; more than 10 shows the text was drawn.
        for (int x = 100; x < 200; x++) {
            for (int y = 120; y < 180; y++) {
                if (picture.getPixel(x, y) == Color.BLACK) black++;
            }
        }
        assertTrue(black > 10);

        send(bubble, MotionEvent.ACTION_DOWN, 150, 150);
        send(bubble, MotionEvent.ACTION_UP, 150, 150);
        assertEquals(List.of("front", "select"), calls);
        // The first tap only selected the bubble. This second tap, now in edit, selects again and
        // then asks the host to edit.
        send(bubble, MotionEvent.ACTION_DOWN, 150, 150);
        send(bubble, MotionEvent.ACTION_UP, 150, 150);
        assertEquals(List.of("front", "select", "front", "select", "edit"), calls);
    }
}
