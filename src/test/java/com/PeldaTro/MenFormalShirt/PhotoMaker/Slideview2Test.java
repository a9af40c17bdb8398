/*
 * Drives Slideview2, which shows a self-scrolling grid (marqueeView) of twenty drawables, a back
 * button and a next button. Next shows a loading dialog, waits about 600 ms, shows the
 * interstitial ad if one is loaded, then starts Getphoto and finishes. Every next-path test ends
 * in assertHandedOnToGetphoto, which also checks that the dialog is closed and the marquee
 * detached. Setup builds the activity and clears the permission request it starts. Teardown
 * destroys the activity and sleeps, so the grid's scroll thread can end before the next test.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Slideview2Test {
    /**
     * The controller is kept so teardown can walk the activity through pause, stop and destroy.
     */
    private ActivityController<Slideview2> controller;
    private Slideview2 activity;

    @Before
    public void start() {
        TestSupport.resetSharedState();
        controller = Robolectric.buildActivity(Slideview2.class).setup();
        activity = controller.get();
        TestSupport.pump(50);
        // Without this the permission request would be the first started activity that a test
        // sees.
        shadowOf(activity).clearNextStartedActivities(); // the permission request
    }

    @After
    public void end() throws InterruptedException {
        // Detaching the grid ends its scroll thread.
        controller.pause().stop().destroy();
        // A real sleep, because the scroll thread runs outside the looper and needs time to see
        // the grid detached.
        Thread.sleep(60);
        TestSupport.resetSharedState();
    }

    private void assertHandedOnToGetphoto(Dialog dialog) {
        assertEquals(Getphoto.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        // attached turning false shows the marquee's scrolling stopped when the activity finished.
        assertFalse("the marquee stops", activity.marqueeView.attached.get());
    }

    @Test
    public void showsTheTwentyImagesScrollingByThemselves() throws InterruptedException {
        assertEquals(20, activity.marqueeView.getAdapter().getItemCount());
        // Waits up to 100 pumps of 25 ms for the first cell to be bound and tagged.
        for (int i = 0; i < 100 && activity.marqueeView.getChildAt(0).getTag() == null; i++) {
            TestSupport.pump(25);
        }
        View cell = activity.marqueeView.getChildAt(0);
        // The cell's id indexes wallpaperResIds, and its tag holds the drawable resource it shows.
        assertEquals("each cell shows its drawable", activity.wallpaperResIds[cell.getId()], cell.getTag());
        int before = activity.marqueeView.computeVerticalScrollOffset();
        // Sleeping in real time lets the scroll thread advance, and the pump then applies what it
        // posted.
        Thread.sleep(150);
        TestSupport.pump(100);
        assertTrue("it scrolls on its own", activity.marqueeView.computeVerticalScrollOffset() > before);
    }

    @Test
    public void backGoesBack() {
        activity.findViewById(R.id.backbtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nextShowsTheLoadingDialogThenTheInterstitialThenGetphoto() {
        InterstitialAd ad = activity.interstitialAd;
        assertNotNull(ad);
        activity.findViewById(R.id.next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 550 ms is short of the dialog's 600 ms wait, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        assertNull("the dialog waits 600 ms", shadowOf(activity).getNextStartedActivity());
        // The extra pump carries past 600 ms. By its end the ad has been shown and Getphoto
        // started.
        TestSupport.pump(100);
        assertHandedOnToGetphoto(dialog);
        // A different InterstitialAd object means the shown ad was replaced by a newly loaded one.
        assertNotSame("shown, and the next one loaded", ad, activity.interstitialAd);
    }

    @Test
    public void withoutAnAdNextGoesStraightToGetphoto() {
        activity.interstitialAd = null;
        activity.findViewById(R.id.next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no ad, 600 ms of looper time alone is enough to reach Getphoto.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertHandedOnToGetphoto(dialog);
        TestSupport.pump(50);
        assertNotNull("a new ad is loaded", activity.interstitialAd);
    }

    @Test
    public void anAdThatFailsToShowStillLeadsToGetphoto() {
        activity.findViewById(R.id.next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The callback is built on the activity's own timer and fed a show failure directly,
        // without waiting for an ad.
        AdWaitTimer timer = (AdWaitTimer) activity.adTimer;
        new AdCallback(timer).onAdFailedToShowFullScreenContent(new AdError("not shown"));
        assertHandedOnToGetphoto(dialog);
        // A failed ad is dropped before a new one is loaded, which the pump below lets finish.
        assertNull(activity.interstitialAd);
        TestSupport.pump(50);
        assertNotNull("a new ad is loaded", activity.interstitialAd);
    }
}
