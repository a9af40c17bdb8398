/*
 * Tests the five tab strips on the home screen and the tiles in each pager's list. Each strip must
 * mirror its pager's adapter. Each tile tap goes through the same shared ad counter as the cards,
 * and tile 0 of each pager is locked behind a rewarded ad that records its position in a list in
 * SharedState, a different list for each pager. Wallpaper pagers open the editor, frame pagers
 * open the gallery with no photo set and the editor with one, and the suit pager opens the camera.
 * The helpers wait for tiles by polling, so the tests do not depend on how long loading takes.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.TestSupport;
import app.ui.SharedState;

/** The tab strips over the home screen's pagers, and the tiles of their tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /** The tile at position in the list of the pager's tab, once its picture has loaded. */
    private static View tile(Getphoto activity, int pagerId, int position) {
        // The first RecyclerView with this id inside the pager's view is the list used.
        RecyclerView list = activity.findViewById(pagerId).findViewById(R.id.onrecycler_view3);
        // Up to 200 tries, with TestSupport.pump(25) between them; a tile counts as ready only
        // once its item view carries a tag, which these tests take as its picture having loaded.
        for (int i = 0; i < 200; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView.getTag() != null) return holder.itemView;
            TestSupport.pump(25);
        }
        // Fails the test instead of returning a null or half-bound view.
        throw new AssertionError("tile " + position + " not shown");
    }

    /** Taps a tile on the third tap (at once) and on the fourth (after the interstitial). */
    private static void tapOpensAtOnceAndAfterTheAd(Getphoto activity, int pagerId, String screen) {
        // Starting from 2, the first tap opens at once and the second, relying on the count the
        // first one advanced, is gated.
        SharedState.adCounter = 2;
        tile(activity, pagerId, 1).performClick();
        assertEquals(screen, nextStarted(activity));

        tile(activity, pagerId, 1).performClick();
        // The gated tap shows the loading dialog and starts nothing until 800 ms of looper time
        // have passed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(nextStarted(activity));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(loading.isShowing());
        assertEquals(screen, nextStarted(activity));
    }

    /** A gated tap whose interstitial fails to show opens the screen all the same and loads a new ad. */
    private static void opensWhenTheAdFailsToShow(Getphoto activity, int pagerId, String screen) throws ReflectiveOperationException {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // position, so this fetches the fragment at position 0.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":0");
        // getField sees only public fields, so this works only while the tab fragment keeps
        // interstitialAd public.
        Field ad = tab.getClass().getField("interstitialAd");
        InterstitialAd failing = TestSupport.failingInterstitial();
        ad.set(tab, failing);
        // 3 gates the tap, so the fragment tries to show the failing ad.
        SharedState.adCounter = 3;
        tile(activity, pagerId, 1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(screen, nextStarted(activity));
        // The fragment must have swapped the failed ad for a newly loaded one.
        assertNotSame(failing, ad.get(tab));
        assertNotNull(ad.get(tab));
    }

    /** Tile 0 is locked: close keeps it, the rewarded ad unlocks it for good and opens it. */
    private static void lockedTileUnlocksByReward(Getphoto activity, int pagerId, List<Integer> unlocked, String screen) {
        // Tile 0 must start locked; each access calls tile again to get the view currently bound
        // to that position.
        View lock = tile(activity, pagerId, 0).findViewById(R.id.rlock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        tile(activity, pagerId, 0).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Watch Video Ad to unlock background.", ((TextView) offer.findViewById(R.id.textView)).getText().toString());
        // Close dismisses the offer without unlocking anything or starting a screen.
        offer.findViewById(R.id.close).performClick();
        assertFalse(offer.isShowing());
        assertNull(nextStarted(activity));

        tile(activity, pagerId, 0).performClick();
        offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.yes).performClick();
        // Idling lets the reward callback run, which adds position 0 to this pager's list and
        // opens its screen.
        shadowOf(getMainLooper()).idle();
        assertTrue(unlocked.contains(0));
        assertEquals(screen, nextStarted(activity));
        // The rebound tile hides its lock, so the unlock shows in the list itself.
        assertEquals(View.GONE, tile(activity, pagerId, 0).findViewById(R.id.rlock).getVisibility());

        // 2 keeps this tap ungated, so the screen opens at once and the earlier offer remains the
        // latest dialog.
        SharedState.adCounter = 2;
        tile(activity, pagerId, 0).performClick();
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertEquals(screen, nextStarted(activity));
    }

    @Test
    public void eachStripIsBoundToItsPager() {
        Getphoto activity = open();
        int[][] strips = {
            {R.id.suittabLayout, R.id.suitpager}, {R.id.tabLayout, R.id.pager}, {R.id.tabLayout1, R.id.pager1},
            {R.id.ontabLayout, R.id.onpager}, {R.id.ontabLayout1, R.id.onpager1},
        };
        for (int[] strip : strips) {
            CustomTabLayout tabs = activity.findViewById(strip[0]);
            ViewPager pager = activity.findViewById(strip[1]);
            // The strip has one tab per page, and its first tab carries page 0's title and is
            // selected, showing it was filled from this pager's adapter.
            assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
            assertEquals(pager.getAdapter().getPageTitle(0), tabs.getTabAt(0).getText());
            assertTrue(tabs.getTabAt(0).isSelected());
        }
    }

    @Test
    public void wallpaperAndWallTilesOpenTheEditorWithTheirPicture() {
        Getphoto activity = open();
        Bitmap photo = TestSupport.bitmap(8, 8, Color.RED);
        // Wallpaper tiles pass this photo on as stickerBitmap for the editor.
        SharedState.backgroundBitmap = photo;

        tapOpensAtOnceAndAfterTheAd(activity, R.id.pager, PhotoEditorActivity.class.getName());
        // Each of the two wallpaper pagers writes its own id, 25 and then 26, and sets maskBitmap.
        assertEquals(25, SharedState.pendingStickerId);
        assertNotNull(SharedState.maskBitmap);
        assertSame(photo, SharedState.stickerBitmap);
        // This pager's unlocked positions go to rewardedIds; the second wallpaper pager uses
        // lockedIds.
        lockedTileUnlocksByReward(activity, R.id.pager, SharedState.rewardedIds, PhotoEditorActivity.class.getName());

        // Cleared so the next assertNotNull proves that the second pager set its own mask.
        SharedState.maskBitmap = null;
        tapOpensAtOnceAndAfterTheAd(activity, R.id.onpager, PhotoEditorActivity.class.getName());
        assertEquals(26, SharedState.pendingStickerId);
        assertNotNull(SharedState.maskBitmap);
        lockedTileUnlocksByReward(activity, R.id.onpager, SharedState.lockedIds, PhotoEditorActivity.class.getName());
    }

    @Test
    public void frameTilesOpenTheGalleryWithTheirFrame() {
        Getphoto activity = open();

        // With no photo set, the frame tiles open the gallery; the two frame pagers write ids 27
        // and 28 and set resultBitmap.
        tapOpensAtOnceAndAfterTheAd(activity, R.id.pager1, GalleryActivity.class.getName());
        assertEquals(27, SharedState.pendingStickerId);
        assertNotNull(SharedState.resultBitmap);
        lockedTileUnlocksByReward(activity, R.id.pager1, SharedState.selectedIds, GalleryActivity.class.getName());

        // Cleared so the second frame pager must set resultBitmap again to pass.
        SharedState.resultBitmap = null;
        tapOpensAtOnceAndAfterTheAd(activity, R.id.onpager1, GalleryActivity.class.getName());
        assertEquals(28, SharedState.pendingStickerId);
        assertNotNull(SharedState.resultBitmap);
        lockedTileUnlocksByReward(activity, R.id.onpager1, SharedState.favoriteIds, GalleryActivity.class.getName());
    }

    @Test
    public void aTileTappedBeforeItsPictureLoadsOpensItsScreen() {
        Getphoto activity = open();
        SharedState.backgroundBitmap = TestSupport.bitmap(8, 8, Color.RED);
        int[] pagers = {R.id.pager, R.id.onpager, R.id.pager1, R.id.onpager1};
        for (int pagerId : pagers) {
            RecyclerView list = activity.findViewById(pagerId).findViewById(R.id.onrecycler_view3);
            // A holder created and bound by hand is never attached to the list, so its picture has
            // not loaded when it is clicked; the click must still open the screen.
            RecyclerView.ViewHolder early = list.getAdapter().onCreateViewHolder(list, 0);
            list.getAdapter().onBindViewHolder(early, 1);
            // Reset for each pager so every early tap is ungated.
            SharedState.adCounter = 2;
            early.itemView.performClick();
            // With a photo set, even the frame pagers go to the editor here rather than the
            // gallery.
            assertEquals(PhotoEditorActivity.class.getName(), nextStarted(activity));
        }
    }

    @Test
    public void eachTabsTileOpensItsScreenWhenTheInterstitialFailsToShow() throws ReflectiveOperationException {
        Getphoto activity = open();
        SharedState.backgroundBitmap = TestSupport.bitmap(8, 8, Color.RED);
        opensWhenTheAdFailsToShow(activity, R.id.pager, PhotoEditorActivity.class.getName());
        opensWhenTheAdFailsToShow(activity, R.id.onpager, PhotoEditorActivity.class.getName());
        // Without a photo the frame pagers go to the gallery; the suit pager goes to the camera
        // either way.
        SharedState.backgroundBitmap = null;
        opensWhenTheAdFailsToShow(activity, R.id.pager1, GalleryActivity.class.getName());
        opensWhenTheAdFailsToShow(activity, R.id.onpager1, GalleryActivity.class.getName());
        opensWhenTheAdFailsToShow(activity, R.id.suitpager, CamActivity.class.getName());
    }

    @Test
    public void suitTilesOpenTheCameraWithTheSuit() {
        Getphoto activity = open();

        tapOpensAtOnceAndAfterTheAd(activity, R.id.suitpager, CamActivity.class.getName());
        // Each suit tile tap leaves a bitmap in tempBitmap for the camera screen.
        assertNotNull(SharedState.tempBitmap);
        lockedTileUnlocksByReward(activity, R.id.suitpager, SharedState.recentIds, CamActivity.class.getName());
    }
}
