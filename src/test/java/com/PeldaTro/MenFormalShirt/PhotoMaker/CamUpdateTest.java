/*
 * Checks the camera screen's in-app update flow against Play Core's FakeAppUpdateManager. The
 * PlayStore shadow makes AppUpdateManagerFactory.create return that manager, so the screen talks
 * to whatever state the test gives it. One test follows an available flexible update to the
 * confirmation dialog and the result toast. The other follows a finished download to the install
 * prompt.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import app.TestSupport;
import app.ui.CamUpdateInstallInvoker;

/**
 * The factory is outside the Android SDK, so its package must be instrumented for the shadow to
 * take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CamUpdateTest.PlayStore.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class CamUpdateTest {

    /** Play's update service, as the test sets it up. */
    @Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
    public static class PlayStore {
        /**
         * Static so the shadow's static create can reach it. setUp must assign it before any
         * activity is built.
         */
        static AppUpdateManager manager;

        @Implementation
        public static AppUpdateManager create(Context context) {
            // Every caller gets the same manager, whatever context it passes.
            return manager;
        }
    }

    FakeAppUpdateManager play;

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        PlayStore.manager = play;
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. contentEquals
     * also handles spanned text. Returns null when no view matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anAvailableUpdateStartsTheFlexibleFlow() {
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        ActivityController<CamActivity> camera = Robolectric.buildActivity(CamActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertTrue(play.isConfirmationDialogVisible());
        // The download has not started, so no Install prompt exists yet.
        assertNull(find(camera.get().getWindow().getDecorView(), "Install"));

        // A successful result for the update request must report success in a toast.
        camera.get().onActivityResult(17326, Activity.RESULT_OK, null);
        assertEquals("Update Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedUpdateOffersToInstall() {
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        CamActivity camera = Robolectric.buildActivity(CamActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Walks the manager to a completed download. The invoker is then run with the resulting
        // info, as the screen would run it on Play's report.
        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        // Play reports the update downloaded
        new CamUpdateInstallInvoker(camera).invoke(play.getAppUpdateInfo().getResult());
        shadowOf(getMainLooper()).idle();

        View decor = camera.getWindow().getDecorView();
        assertNotNull(find(decor, "An update has just been downloaded."));
        // Install completes the update, and FakeAppUpdateManager records that as the install
        // splash showing.
        find(decor, "Install").performClick();
        assertTrue(play.isInstallSplashScreenVisible());
    }
}
