/*
 * Tests the app's app-open ad on return to the foreground, with Veev1 as the application. A plain
 * activity is set up and pumped, then paused and stopped to send the app to the background, by
 * which point an ad must be loaded. Starting the activity again must show the ad, and a further
 * pump must end it.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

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

import app.TestSupport;

/** The app-open ad on return to the foreground (the splash shows the first one: SplashTest). */
@RunWith(RobolectricTestRunner.class)
public class Veev1Test {

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    @Test
    public void returnToTheForegroundShowsTheAd() {
        Veev1 app = (Veev1) RuntimeEnvironment.getApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        TestSupport.pump(50);
        // Stopping the only activity is what sends the app to the background.
        screen.pause().stop();
        assertNotNull(app.adManager.appOpenAd);
        screen.start();
        assertTrue("shown on the way back", app.adManager.isShowingAd);
        TestSupport.pump(50);
        assertFalse(app.adManager.isShowingAd);
        // The activity is taken all the way to destroyed so no started activity remains.
        screen.resume().pause().stop().destroy();
    }
}
