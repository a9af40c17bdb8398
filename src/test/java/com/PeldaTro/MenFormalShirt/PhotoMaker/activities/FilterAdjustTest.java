/*
 * Drives the editor's filter strip and adjust panel and checks the rule string that ends up in the
 * filter view's filterConfig. Each test opens PhotoEditorActivity on a red photo. openFilters runs
 * FilterTask and pumps until slideLayout is visible, and openAdjust opens the adjust row of the
 * strip. A filter row click copies that filter's config onto the view, done keeps it and close
 * empties it. An adjustment row click moves the DegreeSeekBar to the row's value, and sliding the
 * bar writes a new value back into the row and the rule.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.DegreeSeekBar;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.SharedState;
import filter.FilterSurfaceView;
import filter.Filters;

/** Filters and adjustments in the editor: the filter view takes the rule string of the row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterAdjustTest {
    private PhotoEditorActivity activity;
    private FilterSurfaceView filterView;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        SharedState.stickerBitmap = TestSupport.bitmap(60, 40, Color.RED);
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        filterView = activity.photoEditorView.getGLSurfaceView();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private RecyclerView openFilters() {
        activity.new FilterTask().execute();
        // FilterTask shows the strip asynchronously, so the loop pumps in 25 ms steps, at most 200
        // times, until slideLayout becomes visible.
        for (int i = 0; i < 200 && activity.slideLayout.getVisibility() != View.VISIBLE; i++) TestSupport.pump(25);
        RecyclerView list = activity.findViewById(R.id.filterRecyclerView);
        // The extra pump lets the list lay out its rows, so findViewHolderForAdapterPosition finds
        // a holder to click.
        TestSupport.pump(50);
        return list;
    }

    @Test
    public void aFilterRowShowsThePhotoThroughItsRuleAndDoneKeepsIt() {
        RecyclerView list = openFilters();
        assertEquals(Filters.getFilters().size(), list.getAdapter().getItemCount());
        // There is one row per filter, and the main tools stay hidden while the strip is open.
        assertEquals(View.GONE, activity.mainToolsLayout.getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, filterView.getVisibility());
        assertEquals(Filters.getFilters().get(1).config, filterView.filterConfig);

        activity.findViewById(R.id.filterDone).performClick();
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
        assertEquals(View.GONE, activity.slideLayout.getVisibility());
        assertEquals(Filters.getFilters().get(1).config, filterView.filterConfig);
    }

    @Test
    public void closingTheFilterStripDropsTheFilter() {
        RecyclerView list = openFilters();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.filterClose).performClick();
        // Close leaves an empty rule and hides the view whichever row was picked before.
        assertEquals("", filterView.filterConfig);
        assertEquals(View.GONE, filterView.getVisibility());
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
    }

    /** The strip's adjust row: the first adjustment selected, its rule on the view. */
    private RecyclerView openAdjust() {
        activity.openTool(4);
        TestSupport.pump(100);
        return activity.adjustRecyclerView;
    }

    private static void slideTo(DegreeSeekBar bar, float x) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, with y fixed at 10, is enough to move the bar there: x =
        // 0 is its left end and its width is its right end.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void anAdjustmentRowMovesTheDegreeBarAndTheBarSetsItsValue() {
        RecyclerView rows = openAdjust();
        DegreeSeekBar bar = activity.getDegreeSeekBar();
        assertEquals(View.VISIBLE, filterView.getVisibility());
        assertEquals(activity.adjustAdapter.getSelectedFilterConfig(), filterView.filterConfig);

        // Sharpen runs 0..10 and starts at 0, the bar's left end.
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, activity.adjustAdapter.selectedIndex);
        // The bar spans -50 to 50 degrees mapped linearly onto the row's range, so for sharpen -50
        // gives 0 and 50 gives 10.
        assertEquals(-50, bar.getCurrentDegrees());

        slideTo(bar, bar.getWidth());
        assertEquals(50, bar.getCurrentDegrees());
        assertEquals(10.0f, activity.adjustAdapter.items.get(4).value, 0.001f);
        // The value enters the rule as 10.0, so the float is written into the string unrounded.
        assertTrue(filterView.filterConfig.contains("@adjust sharpen 10.0 1"));

        activity.findViewById(R.id.adjustDone).performClick();
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
        assertTrue(filterView.filterConfig.contains("@adjust sharpen 10.0 1"));
    }

    @Test
    public void closingTheAdjustPanelDropsTheAdjustments() {
        openAdjust();
        // Sliding first means an adjustment has been changed when close is pressed.
        slideTo(activity.getDegreeSeekBar(), 0);
        activity.findViewById(R.id.adjustClose).performClick();
        assertEquals("", filterView.filterConfig);
        assertEquals(View.GONE, filterView.getVisibility());
    }
}
