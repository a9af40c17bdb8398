/*
 * Checks SplashActivity, which paints colour back onto a grey copy of the photo in
 * SharedBitmapHolder. setUp puts a green 100 x 100 photo in the holder and keeps the SplashView
 * that SplashLayout exposes through a static field. strokeAcross drags 80 pixels horizontally
 * through the view's centre. Done must return an OK result and put SplashLayout.resultBitmap in
 * the holder, with the painted centre green again. Reset must start over grey with an empty
 * history.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.TestSupport;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private SplashActivity activity;
    private SplashView view;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        SharedBitmapHolder.bitmap = TestSupport.bitmap(100, 100, Color.GREEN);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The static view is read only after setup, once the activity has built its layout.
        view = SplashLayout.splashView;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private void strokeAcross() {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        TestSupport.drag(view, cx - 40, cy, cx + 40, cy);
    }

    @Test
    public void paintsTheEditorsPhotoAndReturnsItForTheEditor() {
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());
        strokeAcross();
        activity.findViewById(R.id.done).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("done", shadow.getResultIntent().getStringExtra("MESSAGE"));
        assertSame(SplashLayout.resultBitmap, SharedBitmapHolder.bitmap);
        // Green above 200 at the centre shows the stroke brought the original colour back there.
        assertTrue(Color.green(SharedBitmapHolder.bitmap.getPixel(50, 50)) > 200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetSelectsTheFirstTabAndStartsOverGrey() {
        activity.findViewById(R.id.zoom).performClick();
        // Zoom and erase are chosen before the stroke, so reset has a tab choice and a stroke to
        // undo.
        activity.findViewById(R.id.erase).performClick();
        strokeAcross();
        activity.findViewById(R.id.reset).performClick();

        assertEquals(View.GONE, activity.hintView.getVisibility());
        int c = SplashLayout.resultBitmap.getPixel(50, 50);
        // Equal red and green at the centre means it is grey again despite the stroke; reset also
        // empties the history and gives the third tab the plain text colour.
        assertEquals(Color.red(c), Color.green(c));
        assertEquals(0, SplashLayout.history.size());
        assertEquals(activity.getColor(R.color.text_color), activity.thirdTab.getCurrentTextColor());
    }
}
