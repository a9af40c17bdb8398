/*
 * Exercises the home activity under Robolectric: what it builds when it opens, the in-app update
 * flow driven by a fake update manager, the exit and change-photo confirmation dialogs, and the
 * overflow menu's rate entry. It also holds helpers that the other home tests import. open builds
 * and resumes the activity and idles the main looper, nextStarted reads the next launched app
 * screen, and findText searches a view tree by its text. SharedState is reset before and after
 * each test because the activity reads pending tool ids and bitmaps from it when it opens.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.ui.GetphotoResultListener;
import app.ui.GetphotoUpdateListener;
import app.ui.RateDialog;
import app.ui.SharedState;

/** The home screen: what it sets up when it opens, the update prompt, its exit, menu and photo dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetphotoTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    static Getphoto open() {
        // setup drives the activity through create, start, resume and visible in one call.
        Getphoto activity = Robolectric.buildActivity(Getphoto.class).setup().get();
        // Idling runs the work the activity posted while opening, so the consent result and ad
        // loads are in place before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity started (the permission request it makes on opening is skipped). */
    static String nextStarted(Activity activity) {
        Intent intent;
        do {
            // Each call consumes one recorded intent; intents with no component are drained and
            // skipped, so only a launch of a named screen is returned.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // Null means nothing more was started, which callers use to assert that no launch
        // happened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The first view under root (depth first) showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        // contentEquals compares character by character, so any CharSequence that getText returns
        // matches a String with the same text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Children are searched in index order and the first hit is returned, so when several
            // views show the same text the earliest in depth-first order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeOpensWithBannerConsentAdsAndPhoto() throws ReflectiveOperationException {
        // the consent stand-in keeps an earlier test's consent for the process: start with none,
        // so only the consent flow can start the ads
        Field updated = ConsentInformation.class.getDeclaredField("updated");
        // The field is not accessible, so reflection opens it and clears it on the object the
        // platform hands back.
        updated.setAccessible(true);
        updated.setBoolean(UserMessagingPlatform.getConsentInformation(null), false);

        Getphoto activity = open();

        ViewGroup banner = activity.findViewById(R.id.bads);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // consent updated, its form dismissed, then the ads were started
        assertTrue(activity.consentInformation.canRequestAds());
        // initStarted reads true only if the ad start step ran during open.
        assertTrue(activity.initStarted.get());
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.rewardedAd);
        assertNotNull(activity.appUpdateManager);
        // The static mainImage must point at this activity's img view.
        assertSame(activity.findViewById(R.id.img), Getphoto.mainImage);
        // All four reward locks start visible because the reset left no unlock ids.
        for (int lock : new int[] {R.id.proflock, R.id.pixlock, R.id.sbglock, R.id.filterlock}) {
            assertEquals(View.VISIBLE, activity.findViewById(lock).getVisibility());
        }
        // no tool was picked before: nothing is forwarded
        assertNull(nextStarted(activity));
    }

    @Test
    public void toolPickedBeforeIsForwardedToGalleryOrEditor() {
        // A tool picked earlier with no photo set sends the newly opened home screen straight on
        // to the gallery.
        SharedState.pendingStickerId = 21;
        assertEquals(GalleryActivity.class.getName(), nextStarted(open()));

        // pendingStickerId is still 21 from the first open, so with a photo now present the second
        // open forwards to the editor instead.
        SharedState.backgroundBitmap = TestSupport.bitmap(8, 8, Color.RED);
        assertEquals(PhotoEditorActivity.class.getName(), nextStarted(open()));
    }

    @Test
    public void downloadedUpdateOffersInstall() {
        Getphoto activity = open();
        // The fake replaces the manager that open created, so the listeners below act on the
        // fake's scripted state.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        updates.setUpdateAvailable(2);
        activity.appUpdateManager = updates;

        // GetphotoResultListener receives the update info and, with an update available, starts
        // the flow that the fake reports as its confirmation dialog.
        updates.getAppUpdateInfo().addOnSuccessListener(new GetphotoResultListener(activity));
        shadowOf(getMainLooper()).idle();
        assertTrue(updates.isConfirmationDialogVisible());

        // These three calls step the fake through acceptance, download start and download
        // completion, so the next info query reports a downloaded update.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        // GetphotoUpdateListener reacts to the downloaded state by showing the message and an
        // Install action somewhere under the window's decor view, which is why findText searches
        // from there.
        updates.getAppUpdateInfo().addOnSuccessListener(new GetphotoUpdateListener(activity));
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, "An update has just been downloaded."));
        // Install asks the manager to complete the update, which the fake shows as its install
        // splash.
        findText(decor, "Install").performClick();
        assertTrue(updates.isInstallSplashScreenVisible());

        // onActivityResult is called by hand with this request code and RESULT_OK; that pair is
        // what shows the success toast.
        activity.onActivityResult(17326, Activity.RESULT_OK, null);
        assertEquals("Update Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExitAndMenuOpensRating() {
        Getphoto activity = open();

        // Back does not finish the activity; it only opens the exit dialog.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Do you want to exit this app?", ((TextView) exit.findViewById(R.id.textView)).getText().toString());
        assertEquals("Yes", ((TextView) exit.findViewById(R.id.button)).getText().toString());
        assertEquals("No", ((TextView) exit.findViewById(R.id.button1)).getText().toString());
        // button1 is the No choice: it dismisses the dialog and leaves the activity running.
        exit.findViewById(R.id.button1).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // The popup menu appears in a window of its own, so its list is found through popupList
        // instead of the activity's view tree.
        activity.findViewById(R.id.overmenu).performClick();
        shadowOf(getMainLooper()).idle();
        ListView menu = popupList();
        assertEquals("Rate us", ((TextView) findText(menu, "Rate us")).getText().toString());
        // Clicking position 0 through the ListView fires the menu's item handler, which opens a
        // RateDialog.
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        shadowOf(getMainLooper()).idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        assertTrue(rate.isShowing());
    }

    @Test
    public void tappingThePhotoConfirmsThenOpensCamera() {
        Getphoto activity = open();
        View photo = activity.findViewById(R.id.img);

        // With no sticker photo set, tapping the photo creates no dialog at all.
        photo.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        SharedState.stickerBitmap = TestSupport.bitmap(8, 8, Color.BLUE);
        photo.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to change this Photo?", ((TextView) ask.findViewById(R.id.textView)).getText().toString());
        assertEquals("Yes", ((TextView) ask.findViewById(R.id.button)).getText().toString());
        assertEquals("No", ((TextView) ask.findViewById(R.id.button1)).getText().toString());
        ask.findViewById(R.id.button1).performClick();
        assertFalse(ask.isShowing());
        assertNull(nextStarted(activity));

        photo.performClick();
        ask = ShadowDialog.getLatestDialog();
        // button is the Yes choice: it closes the dialog and starts the camera screen.
        ask.findViewById(R.id.button).performClick();
        assertFalse(ask.isShowing());
        assertEquals(CamActivity.class.getName(), nextStarted(activity));
    }

    /** The list of the popup menu that is showing (the newest window holding a ListView). */
    private static ListView popupList() {
        try {
            // WindowManagerGlobal is a hidden platform class, so it is reached by reflection; its
            // mViews list holds the root view of each window that has been added.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            java.util.List<?> views = (java.util.List<?>) field.get(global);
            // The list is walked from its end so the window added last, the popup, is checked
            // first.
            for (int i = views.size() - 1; i >= 0; i--) {
                ListView list = findList((View) views.get(i));
                if (list != null) return list;
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure instead of a checked exception for the
            // caller.
            throw new AssertionError(e);
        }
        // Reached when no window holds a ListView, meaning no menu is showing.
        throw new AssertionError("no popup menu showing");
    }

    /**
     * Depth-first like findText; returns the first ListView met, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
