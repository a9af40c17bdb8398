package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        for (int i = 0; i < 200 && activity.slideLayout.getVisibility() != View.VISIBLE; i++) TestSupport.pump(25);
        RecyclerView list = activity.findViewById(R.id.filterRecyclerView);
        TestSupport.pump(50);
        return list;
    }

    @Test
    public void aFilterRowShowsThePhotoThroughItsRuleAndDoneKeepsIt() {
        RecyclerView list = openFilters();
        assertEquals(Filters.getFilters().size(), list.getAdapter().getItemCount());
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
        assertEquals("", filterView.filterConfig);
        assertEquals(View.GONE, filterView.getVisibility());
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
    }
}
