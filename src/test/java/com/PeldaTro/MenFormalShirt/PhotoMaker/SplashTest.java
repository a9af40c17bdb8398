/*
 * Tests Splash. It shows a title in a font from its assets, moves a progress bar fed by a counter
 * on its own thread, and ignores Back. At the 3 s mark it either shows the application's app-open
 * ad through Veev1.adManager and starts Slideview1 once the ad is dismissed, or starts Slideview1
 * at once when no ad is loaded. The main looper's clock is advanced by hand with idleFor, so the 3
 * s mark is reached without waiting in real time.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    /**
     * The field is kept so teardown can reach the splash a test built and end its counter.
     */
    private Splash splash;

    @Before
    public void reset() {
        TestSupport.resetSharedState();
    }

    @After
    public void stopProgressThread() throws InterruptedException {
        // ProgressRunnable counts to 100 on its own thread: end it rather than leave it running.
        for (int i = 0; i < 3 && splash != null; i++) {
            splash.progress = 100;
            Thread.sleep(110);
        }
        TestSupport.resetSharedState();
    }

    @Test
    public void showsTitleAndProgressThenHandsOnToSlideview1AfterTheAd() throws Exception {
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView title = splash.findViewById(R.id.textt);
        // The style is compared rather than the Typeface objects themselves.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(Typeface.createFromAsset(splash.getAssets(), "fonts/Bauhaus 93 Regular.ttf").getStyle(),
                title.getTypeface().getStyle());

        // The real sleep lets the counter thread advance, and idleFor runs the bar updates it
        // posted.
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ProgressBar bar = splash.findViewById(R.id.pBar);
        assertTrue("the bar moves", bar.getProgress() >= 2);

        splash.onBackPressed();
        assertFalse("Back is ignored", splash.isFinishing());

        // 400 + 2500 = 2900 ms of looper time, just short of the 3 s hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull("still on the splash before 3 s", shadowOf(splash).getNextStartedActivity());
        Veev1 app = (Veev1) RuntimeEnvironment.getApplication();
        // Tasks run one at a time, up to 100, so the loop stops the moment the ad shows and before
        // it is dismissed.
        for (int i = 0; i < 100 && !app.adManager.isShowingAd; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("the app-open ad is shown at 3 s", app.adManager.isShowingAd);
        assertNull("not before it is dismissed", shadowOf(splash).getNextStartedActivity());
        TestSupport.pump(50);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Slideview1.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(app.adManager.isShowingAd);
        // After dismissal the manager has a fresh app-open ad loaded.
        assertNotNull("the next ad is loaded", app.adManager.appOpenAd);
    }

    @Test
    public void withoutALoadedAdTheSplashHandsOnAtOnce() {
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        ((Veev1) RuntimeEnvironment.getApplication()).adManager.appOpenAd = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Slideview1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
