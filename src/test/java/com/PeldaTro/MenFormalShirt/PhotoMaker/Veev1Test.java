package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Veev1Test {

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    private Veev1 app() {
        return (Veev1) RuntimeEnvironment.getApplication();
    }

    @Test
    public void showAdCallsBackWhenTheAdIsDismissed() {
        Veev1 app = app();
        TestSupport.pump(50);
        assertNotNull("the app-open ad loads at start", app.adManager.appOpenAd);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger done = new AtomicInteger();
        app.adManager.showAd(activity, done::incrementAndGet);
        assertTrue(app.adManager.isShowingAd);
        assertEquals("not before the ad is dismissed", 0, done.get());
        TestSupport.pump(50);
        assertEquals(1, done.get());
        assertFalse(app.adManager.isShowingAd);
        assertNotNull("the next ad is loaded", app.adManager.appOpenAd);
    }

    @Test
    public void showAdCallsBackAtOnceWithoutAnAd() {
        Veev1 app = app();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.adManager.appOpenAd = null; // as after a failed load
        AtomicInteger done = new AtomicInteger();
        app.adManager.showAd(activity, done::incrementAndGet);
        assertEquals(1, done.get());
        assertFalse(app.adManager.isShowingAd);
    }

    @Test
    public void returnToTheForegroundShowsTheAd() {
        Veev1 app = app();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        TestSupport.pump(50);
        screen.pause().stop();
        assertNotNull(app.adManager.appOpenAd);
        screen.start();
        assertTrue("shown on the way back", app.adManager.isShowingAd);
        TestSupport.pump(50);
        assertFalse(app.adManager.isShowingAd);
        screen.resume().pause().stop().destroy();
    }
}
