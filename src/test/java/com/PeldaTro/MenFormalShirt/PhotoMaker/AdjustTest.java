/*
 * Checks the Adjust screen, which shows SharedState.stickerBitmap in gpuImageView and builds a
 * filter rule string, filterConfig. Each test resets shared state and puts a 40x30 green photo in
 * stickerBitmap; tearDown also clears CamActivity.photoImage. tapRow clicks a row of the adjust
 * list, and the degree bar then sets that row's value in the rule. Done hands the same photo to
 * the camera screen's image view and finishes.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustTest {
    private Bitmap photo;
    private Adjust activity;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        photo = TestSupport.bitmap(40, 30, Color.GREEN);
        SharedState.stickerBitmap = photo;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
        CamActivity.photoImage = null;
    }

    /**
     * Runs 50 ms of looper time first so the list has laid out and bound the row; an unbound
     * position gives no view holder.
     */
    private void tapRow(int position) {
        TestSupport.pump(50);
        RecyclerView list = activity.findViewById(R.id.adjustList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aRowAndTheDegreeBarSetTheFiltersRuleAndDoneReturnsToTheCamera() {
        CamActivity.photoImage = new ImageView(RuntimeEnvironment.getApplication());
        SharedState.scaleFactor = 5;
        activity = Robolectric.buildActivity(Adjust.class).setup().get();
        assertSame(photo, ((BitmapDrawable) activity.gpuImageView.getDrawable()).getBitmap());

        // Vignette starts at the top of its range 0..0.6.
        tapRow(3);
        assertEquals(50, activity.degreeSeekBar.getCurrentDegrees());
        tapRow(1);
        // Row 1 starts at 0 degrees; 25 on the bar appears as contrast 1.25 in the rule.
        assertEquals(0, activity.degreeSeekBar.getCurrentDegrees());
        activity.degreeSeekBar.setCurrentDegrees(25);
        // The rule string is the failure message, so a failed check prints it.
        assertTrue(activity.gpuImageView.filterConfig, activity.gpuImageView.filterConfig.contains("@adjust contrast 1.25 "));

        activity.findViewById(R.id.done).performClick();
        assertSame(photo, ((BitmapDrawable) CamActivity.photoImage.getDrawable()).getBitmap());
        assertSame(photo, SharedState.stickerBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRuleKeepsADecimalPointInACommaLocale() {
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma; the check below still expects 1.2 with a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            activity = Robolectric.buildActivity(Adjust.class).setup().get();
            ((RecyclerView) activity.findViewById(R.id.adjustList)).scrollToPosition(7);
            tapRow(7);
            activity.degreeSeekBar.setCurrentDegrees(30);
            // 30 degrees on row 7 gives exposure 1.2 at the end of the rule.
            assertTrue(activity.gpuImageView.filterConfig, activity.gpuImageView.filterConfig.endsWith("@adjust exposure 1.2 1"));
        } finally {
            // Restores the JVM default so later tests run under the original locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void holdingThePhotoShowsTheOriginal() {
        activity = Robolectric.buildActivity(Adjust.class).setup().get();
        // Pressing sets the filtered view's alpha to 0 and releasing sets it back to 1.
        activity.gpuImageView.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertEquals(0f, activity.gpuImageView.getAlpha(), 0f);
        activity.gpuImageView.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, 10, 10));
        assertEquals(1f, activity.gpuImageView.getAlpha(), 0f);
    }
}
