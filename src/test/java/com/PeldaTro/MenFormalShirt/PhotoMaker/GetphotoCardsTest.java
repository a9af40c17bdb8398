/*
 * Drives the home activity's tool cards under Robolectric and checks where each tap leads. Plain
 * cards go through the shared interstitial counter. A tap with no photo in SharedState opens the
 * gallery. A gated tap shows a loading dialog, waits out 800 ms of main looper time, then opens
 * the editor and replaces the ad. Locked cards instead offer a rewarded ad whose reward records an
 * unlock id and hides the lock. Every test resets SharedState before and after, since the counter,
 * bitmaps and unlock lists are static and outlive each activity.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static android.os.Looper.getMainLooper;
import static com.PeldaTro.MenFormalShirt.PhotoMaker.GetphotoTest.nextStarted;
import static com.PeldaTro.MenFormalShirt.PhotoMaker.GetphotoTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.ui.SharedState;

/** The home screen's tool cards: the interstitial counter gate and the four reward locks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetphotoCardsTest {

    /** Card view, the tool id it hands to the editor. */
    private static final int[][] CARDS = {
        {R.id.editphoto, 0}, {R.id.mirr, 1}, {R.id.blur1, 2}, {R.id.splashpic, 3}, {R.id.squarebg, 9},
        {R.id.ssq, 15}, {R.id.fram, 17}, {R.id.body, 19}, {R.id.adjust, 20}, {R.id.overlay, 22},
        {R.id.paint, 23}, {R.id.mosaic, 24}, {R.id.sketchbg, 29}, {R.id.splashsq, 30},
    };

    /** Card view, its lock, the tool id, the unlock id the reward records. */
    private static final int[][] LOCKED = {
        {R.id.profile, R.id.proflock, 4, 1}, {R.id.pixlab, R.id.pixlock, 8, 14},
        {R.id.splashbg, R.id.sbglock, 13, 25}, {R.id.filter, R.id.filterlock, 21, 9},
    };

    @Before
    public void setUp() {
        // Cleared before each test so a counter, bitmap or unlock left by an earlier test cannot
        // change which taps are gated or locked.
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        // Cleared again afterwards so the unlocks and counter recorded here do not reach later
        // tests.
        TestSupport.resetSharedState();
    }

    @Test
    public void eachCardOpensItsToolAtOnceOrAfterTheInterstitial() {
        Getphoto activity = open();
        Bitmap photo = TestSupport.bitmap(8, 8, Color.RED);

        // The counter is set explicitly before each branch, so the order of rows in CARDS does not
        // matter even though every tap moves the shared counter.
        for (int[] card : CARDS) {
            // third tap: no ad; no photo yet, so the gallery opens to pick one
            SharedState.adCounter = 2;
            // With no background photo the card records its tool id in pendingStickerId and sends
            // the user to the gallery instead of the editor.
            SharedState.backgroundBitmap = null;
            // Set to -1 so the next assert proves this tap wrote the id rather than the previous
            // card.
            SharedState.pendingStickerId = -1;
            activity.findViewById(card[0]).performClick();
            assertEquals(card[1], SharedState.pendingStickerId);
            assertEquals(GalleryActivity.class.getName(), nextStarted(activity));

            // fourth tap: the loading dialog, then the interstitial; once it is closed the editor
            // opens with the photo
            SharedState.backgroundBitmap = photo;
            // Cleared so the assertSame below proves this tap set stickerBitmap to the background
            // photo.
            SharedState.stickerBitmap = null;
            // Kept so the test can check that the ad was swapped after being shown.
            InterstitialAd shown = activity.interstitialAd;
            activity.findViewById(card[0]).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Nothing is started while the loading dialog is up; the launch waits for the delayed
            // step.
            assertNull(nextStarted(activity));
            // Advancing the main looper by 800 ms runs the delayed step, after which the dialog is
            // gone and the editor has been started.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
            assertFalse(loading.isShowing());
            assertEquals(PhotoEditorActivity.class.getName(), nextStarted(activity));
            assertSame(photo, SharedState.stickerBitmap);
            // The two taps of this iteration moved the counter from 2 to 4, and the second of them
            // took the ad path.
            assertEquals(4, SharedState.adCounter);
            // the shown ad was replaced by a fresh load
            assertNotSame(shown, activity.interstitialAd);
            assertNotNull(activity.interstitialAd);
        }

        // a gated tap with no interstitial loaded still opens the tool after the pause, and loads one
        activity.interstitialAd = null;
        // 7 gates a tap just as 3 does in the next test, so this tap takes the ad path with no ad
        // to show.
        SharedState.adCounter = 7;
        activity.findViewById(R.id.mosaic).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(PhotoEditorActivity.class.getName(), nextStarted(activity));
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void eachCardOpensItsToolWhenTheInterstitialFailsToShow() {
        Getphoto activity = open();
        SharedState.backgroundBitmap = TestSupport.bitmap(8, 8, Color.RED);

        // Each card gets a fresh failing ad, because the previous tap replaced the one it used.
        for (int[] card : CARDS) {
            InterstitialAd failing = TestSupport.failingInterstitial();
            activity.interstitialAd = failing;
            // 3 makes this a gated tap, like the fourth tap in the test above.
            SharedState.adCounter = 3;
            activity.findViewById(card[0]).performClick();
            // A failure to show must still lead to the editor after the pause, and the failed ad
            // must be swapped for a new one.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
            assertEquals(PhotoEditorActivity.class.getName(), nextStarted(activity));
            assertNotSame(failing, activity.interstitialAd);
            assertNotNull(activity.interstitialAd);
        }
    }

    @Test
    public void lockedCardUnlocksByWatchingTheRewardedAd() {
        Getphoto activity = open();

        for (int[] card : LOCKED) {
            View lock = activity.findViewById(card[1]);
            // The first tap on a locked card only opens the offer dialog; it starts no screen and,
            // as the end of this test shows, does not move the ad counter.
            activity.findViewById(card[0]).performClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("Watch Video Ad to unlock feature.", ((TextView) offer.findViewById(R.id.textView)).getText().toString());
            // closing leaves it locked
            offer.findViewById(R.id.close).performClick();
            assertFalse(offer.isShowing());
            assertEquals(View.VISIBLE, lock.getVisibility());
            assertNull(nextStarted(activity));

            activity.findViewById(card[0]).performClick();
            offer = ShadowDialog.getLatestDialog();
            offer.findViewById(R.id.yes).performClick();
            // Idling lets the rewarded ad's callbacks run; the reward adds the unlock id, hides
            // the lock and then routes like an unlocked card with no photo, to the gallery.
            shadowOf(getMainLooper()).idle();
            assertTrue(SharedState.unlockedIds.contains(card[3]));
            assertEquals(View.GONE, lock.getVisibility());
            assertEquals(card[2], SharedState.pendingStickerId);
            assertEquals(GalleryActivity.class.getName(), nextStarted(activity));

            // unlocked: the next tap opens the tool with no offer
            activity.findViewById(card[0]).performClick();
            // The latest dialog is still the earlier offer, so this tap created no new one.
            assertSame(offer, ShadowDialog.getLatestDialog());
            assertEquals(GalleryActivity.class.getName(), nextStarted(activity));
        }
        // reward locks do not count towards the interstitial
        assertEquals(0, SharedState.adCounter);

        // the home screen opened again keeps them unlocked
        Getphoto again = open();
        for (int[] card : LOCKED) {
            assertEquals(View.GONE, again.findViewById(card[1]).getVisibility());
        }
    }

    @Test
    public void watchingWithNoAdLoadedSaysNoInternetAndLoadsOne() {
        Getphoto activity = open();
        // With no rewarded ad loaded, the Yes button takes its no-ad branch.
        activity.rewardedAd = null;

        activity.findViewById(R.id.profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proflock).getVisibility());
        assertNull(nextStarted(activity));
        // The reload completes through the main looper, so it must idle before the new ad is
        // present.
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.rewardedAd);
    }
}
