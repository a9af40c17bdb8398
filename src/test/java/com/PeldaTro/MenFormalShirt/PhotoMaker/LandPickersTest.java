/*
 * Robolectric tests for the two picker screens, one for backgrounds and one for frames. Each
 * picker writes its chosen image straight into static views of a parent screen, landView or
 * landframes, so every test builds that parent before the picker. A test taps grid cells and
 * checks the result by comparing the centre pixel of the shown bitmap with the centre of the
 * decoded drawable. Locked cells first open an offer dialog. SharedState.adCounter decides whether
 * a pick is applied at once or only after a timed dialog. All of this lives in static SharedState
 * and is reset around each test.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Native graphics mode makes Bitmap.getPixel return real drawn pixels, which the colour
 * comparisons below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandPickersTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // The parent screens read the handed-over photo when they are created; a 60x40 red bitmap
        // makes them open normally rather than in their no-photo state.
        SharedBitmapHolder.bitmap = TestSupport.bitmap(60, 40, Color.RED);
    }

    @After
    public void tearDown() {
        // Resetting again afterwards keeps static bitmaps, counters and unlocked ids from leaking
        // into other test classes.
        TestSupport.resetSharedState();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * tapping such a position throws a NullPointerException instead of failing an assertion.
     */
    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Only a single pixel is read, and the cast fails with ClassCastException if the view holds
     * anything other than a BitmapDrawable.
     */
    private static int pixel(android.widget.ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Decoding the same resource again gives the expected colour without depending on which bitmap
     * object the screen keeps.
     */
    private static int centre(Activity a, int drawable) {
        Bitmap b = BitmapFactory.decodeResource(a.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The landView instance built here is discarded; only the static views it fills are used. The
     * pump lets pending work run before any grid holder is looked up.
     */
    private landoffbgActivity backgrounds() {
        Robolectric.buildActivity(landView.class).setup();
        landoffbgActivity picker = Robolectric.buildActivity(landoffbgActivity.class).setup().get();
        TestSupport.pump(100);
        return picker;
    }

    private landframeActivity frames() {
        Robolectric.buildActivity(landframes.class).setup();
        landframeActivity picker = Robolectric.buildActivity(landframeActivity.class).setup().get();
        TestSupport.pump(100);
        return picker;
    }

    @Test
    public void aPickedBackgroundGoesOnLandView() {
        landoffbgActivity picker = backgrounds();
        // Both flags start opposite to the expected outcome, so the assertions below show that a
        // pick resets them.
        landView.colorBgApplied = true;
        landView.flipLayout.setEnabled(false);
        // From these tests, grid position 0 shows walls101, 1 shows walls102 and 2 shows walls103.
        tap(picker.recyclerView, 1);
        assertEquals(centre(picker, R.drawable.walls102), pixel(landView.effectImageView));
        // The shown bitmap is the same object as SharedState.maskBitmap, so landView's later flip
        // and blur work on the picked background.
        assertSame(SharedState.maskBitmap, ((BitmapDrawable) landView.effectImageView.getDrawable()).getBitmap());
        assertFalse(landView.colorBgApplied);
        assertTrue(landView.flipLayout.isEnabled());
        assertTrue(picker.isFinishing());

        // A fresh picker is needed because the first one is already finishing.
        picker = backgrounds();
        picker.findViewById(R.id.imgBack).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aLockedBackgroundIsUnlockedByARewardedAd() {
        landoffbgActivity picker = backgrounds();
        RecyclerView.ViewHolder first = picker.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.rlock).getVisibility());
        tap(picker.recyclerView, 0);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Watch Video Ad to unlock background.", ((TextView) offer.findViewById(R.id.textView)).getText().toString());
        // Closing the offer only dismisses the dialog; the picker stays open and nothing is
        // applied.
        offer.findViewById(R.id.close).performClick();
        assertFalse(offer.isShowing());
        assertFalse(picker.isFinishing());

        tap(picker.recyclerView, 0);
        // After yes, the pump lets the unlock flow finish. The tapped position then appears in
        // SharedState.lockedIds and its background is applied.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestSupport.pump(50);
        assertTrue(SharedState.lockedIds.contains(0));
        assertEquals(centre(picker, R.drawable.walls101), pixel(landView.effectImageView));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theSecondPickWaitsForTheInterstitial() {
        landoffbgActivity picker = backgrounds();
        // With the counter at 1, the tap raises it to 2 and shows a dialog instead of applying the
        // pick. After 800 of pumping, the dialog is gone, walls103 is shown and the picker
        // finishes.
        SharedState.adCounter = 1;
        tap(picker.recyclerView, 2);
        assertEquals(2, SharedState.adCounter);
        assertFalse(picker.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.pump(800);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(centre(picker, R.drawable.walls103), pixel(landView.effectImageView));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPickedFrameGoesOnLandframesAndALockedOneNeedsAnAd() {
        landframeActivity picker = frames();
        // Frame positions map as 1 to f32, 3 to f34 and 5 to f36; a picked frame also becomes
        // SharedState.resultBitmap.
        tap(picker.recyclerView, 1);
        assertSame(SharedState.resultBitmap, ((BitmapDrawable) landframes.effectImage.getDrawable()).getBitmap());
        assertEquals(centre(picker, R.drawable.f32), pixel(landframes.effectImage));
        assertTrue(picker.isFinishing());

        picker = frames();
        tap(picker.recyclerView, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestSupport.pump(50);
        // Unlocked frames are recorded in SharedState.favoriteIds, not in lockedIds as backgrounds
        // are.
        assertTrue(SharedState.favoriteIds.contains(5));
        assertEquals(centre(picker, R.drawable.f36), pixel(landframes.effectImage));
        // Unlocked for good: the lock is gone.
        picker = frames();
        assertEquals(View.GONE, picker.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rlock).getVisibility());
    }

    @Test
    public void theFourthFramePickWaitsForTheInterstitialAndBackCloses() {
        landframeActivity picker = frames();
        // A counter of 3 makes this pick the one that waits for the timed dialog, the same way a
        // counter of 1 does in the background picker.
        SharedState.adCounter = 3;
        tap(picker.recyclerView, 3);
        assertFalse(picker.isFinishing());
        TestSupport.pump(800);
        assertEquals(centre(picker, R.drawable.f34), pixel(landframes.effectImage));
        assertTrue(picker.isFinishing());

        picker = frames();
        picker.findViewById(R.id.imgBack).performClick();
        assertTrue(picker.isFinishing());
    }
}
