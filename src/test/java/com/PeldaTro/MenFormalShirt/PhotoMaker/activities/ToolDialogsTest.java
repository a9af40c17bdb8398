package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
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
import palette.ColorPalette;

/** The tool dialogs over the editor: each edits the editor's photo, and Done shows the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolDialogsTest {
    private PhotoEditorActivity activity;
    private final Bitmap photo = TestSupport.bitmap(60, 40, Color.RED);

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        SharedState.stickerBitmap = photo;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private DialogFragment dialog(String tag) {
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) TestSupport.pump(25);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " open", fragment);
        TestSupport.pump(50);
        return fragment;
    }

    private static void tap(View root, int listId, int position) {
        ViewGroup list = root.findViewById(listId);
        if (list instanceof RecyclerView) ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        else list.getChildAt(position).performClick();
    }

    private Bitmap done(DialogFragment fragment) {
        fragment.getView().findViewById(R.id.tool_done).performClick();
        TestSupport.pump(50);
        return activity.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void ratioFramesThePhotoInTheChosenShapeOnTheChosenColour() {
        activity.new RatioTask().execute();
        DialogFragment ratio = dialog("RatioFragment");
        tap(ratio.getView(), R.id.ratio_list, 0);
        tap(ratio.getView(), R.id.ratio_color_list, 1);
        Bitmap out = done(ratio);
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        assertEquals(Color.parseColor(ColorPalette.getColors().get(0)), out.getPixel(30, 2));
        assertEquals(Color.RED, out.getPixel(30, 30));
    }

    @Test
    public void ratioStartsOnTheBlurredPhoto() {
        activity.new RatioTask().execute();
        DialogFragment ratio = dialog("RatioFragment");
        tap(ratio.getView(), R.id.ratio_list, 5);
        Bitmap out = done(ratio);
        assertEquals(60, out.getWidth());
        assertEquals(107, out.getHeight());
        assertEquals(Color.RED, out.getPixel(30, 2));
    }

    @Test
    public void squarePutsThePhotoOnAColourSquare() {
        activity.new SquareTask().execute();
        DialogFragment square = dialog("BackgroundEditor");
        tap(square.getView(), R.id.square_color_list, 2);
        Bitmap out = done(square);
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        assertEquals(Color.parseColor(ColorPalette.getColors().get(1)), out.getPixel(30, 2));
        assertEquals(Color.RED, out.getPixel(30, 30));
    }

    @Test
    public void cancelLeavesThePhotoAsItWas() {
        activity.new SquareTask().execute();
        DialogFragment square = dialog("BackgroundEditor");
        square.getView().findViewById(R.id.tool_cancel).performClick();
        TestSupport.pump(50);
        assertSame(photo, activity.photoEditorView.getCurrentBitmap());
    }
}
