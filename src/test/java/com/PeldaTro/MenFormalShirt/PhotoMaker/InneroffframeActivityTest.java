/*
 * Tests the frame picker that the colors screen opens. A free frame is applied to the colors
 * screen's static frame image at once, a counted pick waits for the interstitial first, and a
 * locked frame needs the rewarded ad. Each test starts from a reset SharedState and an 80 by 120
 * photo in SharedBitmapHolder. It then builds the colors screen, checks that its frames button
 * launches the picker, and builds the picker itself, since Robolectric only records the launch.
 * Applying a frame finishes the picker and puts SharedState.resultBitmap in the frame image.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.TestSupport;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InneroffframeActivityTest {
    private inneroffframeActivity picker;

    @Before
    public void open() {
        TestSupport.resetSharedState();
        SharedBitmapHolder.bitmap = TestSupport.bitmap(80, 120, Color.BLUE);
        ColorsView1 screen = Robolectric.buildActivity(ColorsView1.class).setup().get();
        screen.findViewById(R.id.frames).performClick();
        assertEquals(inneroffframeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The launch above is only recorded, so the picker is built here; the pump lets its grid
        // lay out and bind before cells are read.
        picker = Robolectric.buildActivity(inneroffframeActivity.class).setup().get();
        TestSupport.pump(100);
    }

    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    private View cell(int position) {
        RecyclerView grid = picker.findViewById(R.id.onrecycler_view1);
        // Expects the position to be laid out already, since findViewHolderForAdapterPosition
        // returns null for one that is not.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private Object frame() {
        // The frame is read from the colors screen's static image view, which outlives the
        // finished picker, so the bitmap's identity shows which frame was applied last.
        return ((BitmapDrawable) ColorsView1.frameImage.getDrawable()).getBitmap();
    }

    @Test
    public void anOpenFramePutsItOnTheScreenAndEverySecondOrFourthPickWaitsForAnAd() {
        Object before = frame();
        assertEquals(View.GONE, cell(1).findViewById(R.id.rlock).getVisibility());
        cell(1).performClick();
        assertTrue(picker.isFinishing());
        assertNotSame(before, frame());
        // The applied frame is the very bitmap left in resultBitmap.
        assertSame(SharedState.resultBitmap, frame());

        // the second counted pick shows the wait dialog, then the interstitial, then applies
        picker = Robolectric.buildActivity(inneroffframeActivity.class).setup().get();
        TestSupport.pump(100);
        cell(2).performClick();
        assertFalse(picker.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After 900 ms the interstitial step has run and the frame is applied; two picks from zero
        // leave the counter at 2.
        TestSupport.pump(900);
        assertTrue(picker.isFinishing());
        assertEquals(2, SharedState.adCounter);
    }

    @Test
    public void aGatedFrameIsAppliedWhenTheInterstitialFailsToShow() {
        InterstitialAd failing = TestSupport.failingInterstitial();
        picker.interstitialAd = failing;
        // From 1 the next pick is gated, just as the second pick was in the test above.
        SharedState.adCounter = 1;
        cell(2).performClick();
        TestSupport.pump(900);
        assertTrue(picker.isFinishing());
        assertSame(SharedState.resultBitmap, frame());
        assertNotSame(failing, picker.interstitialAd);
        assertNotNull(picker.interstitialAd);
    }

    @Test
    public void aLockedFrameAppliesAndStaysOpenAfterTheRewardedAd() {
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.rlock).getVisibility());
        cell(0).performClick();
        assertFalse(picker.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The pump lets the reward callback run; it records position 0 in selectedIds, applies the
        // frame and finishes the picker.
        TestSupport.pump(100);
        assertTrue(SharedState.selectedIds.contains(0));
        assertTrue(picker.isFinishing());
        assertSame(SharedState.resultBitmap, frame());
    }

    @Test
    public void closingTheLockDialogKeepsTheFrameLocked() {
        Object before = frame();
        cell(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        TestSupport.pump(100);
        assertFalse(picker.isFinishing());
        // The frame image still holds the same bitmap, so nothing was applied.
        assertSame(before, frame());
        assertTrue(SharedState.selectedIds.isEmpty());
    }
}
