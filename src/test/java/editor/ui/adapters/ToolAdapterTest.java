/*
 * Exercises the editor's tool strip through its RecyclerView. Each test builds the editor with a
 * photo and a card id in SharedState, then scrolls and lays out the strip to reach a row and
 * clicks it. The tests check the row count and labels, which rows carry a lock, and the sub-screen
 * hand-off through SharedBitmapHolder and a result. They also cover the reward dialog that unlocks
 * a tool and a card id that opens the editor on a tool. The rewarded ad's show posts shown, reward
 * and dismissed to the main looper, so tests pump after tapping before checking unlocks.
 */
package editor.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.BlurActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

/** The editor's tool strip: rows, sub-screens and their results, the reward locks, card ids. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolAdapterTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private static PhotoEditorActivity open(Bitmap photo, int cardId) {
        SharedState.stickerBitmap = photo;
        SharedState.pendingStickerId = cardId;
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // Runs what setup posted to the main looper, which is also where the ad loads report back,
        // so their callbacks have run before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Scrolls the strip to a row and taps it. */
    private static View row(PhotoEditorActivity activity, int position) {
        RecyclerView strip = activity.toolRecyclerView;
        // scrollToPosition only takes effect on the next layout, so the strip is measured and laid
        // out at its current size right away; otherwise findViewHolderForAdapterPosition returns
        // null for a row that is off screen.
        strip.scrollToPosition(position);
        strip.measure(View.MeasureSpec.makeMeasureSpec(strip.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(strip.getHeight(), View.MeasureSpec.EXACTLY));
        strip.layout(strip.getLeft(), strip.getTop(), strip.getRight(), strip.getBottom());
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(PhotoEditorActivity activity, int position) {
        row(activity, position).performClick();
        // Idles so that what the click posted, such as a dialog or a started activity, is in place
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int lockVisibility(PhotoEditorActivity activity, int position) {
        return row(activity, position).findViewById(R.id.rlock).getVisibility();
    }

    @Test
    public void theStripListsEveryToolWithLocksOnTheRewardTools() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);

        // Of the rows checked, 1, 9, 14 and 24 show the lock, and 7 and 25 do not.
        assertEquals(27, activity.toolRecyclerView.getAdapter().getItemCount());
        assertEquals("Paint", ((TextView) row(activity, 7).findViewById(R.id.text_view_tool_name)).getText().toString());
        for (int position : new int[]{1, 9, 14, 24}) {
            assertEquals(View.VISIBLE, lockVisibility(activity, position));
        }
        assertEquals(View.GONE, lockVisibility(activity, 25));
        assertEquals(View.GONE, lockVisibility(activity, 7));
        // The sbg row's unlock id is 25.
        SharedState.unlockedIds.add(25);
        // Lock state is read when a row is bound, so the data change must be announced before row
        // 24 drops its badge.
        activity.toolRecyclerView.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, lockVisibility(activity, 24));
    }

    @Test
    public void aSubScreenRowOpensWithThePhotoAndItsResultIsShown() {
        Bitmap photo = TestSupport.bitmap(40, 30, Color.BLUE);
        PhotoEditorActivity activity = open(photo, 0);

        // Row 5 starts BlurActivity for a result with request code 900 and hands the current photo
        // over by reference in SharedBitmapHolder.bitmap.
        tap(activity, 5);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BlurActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(900, started.requestCode);
        assertSame(photo, SharedBitmapHolder.bitmap);

        Bitmap blurred = TestSupport.bitmap(40, 30, Color.GRAY);
        // The result carries only a MESSAGE extra, so the editor must take the new bitmap from the
        // holder; the gray bitmap goes there before RESULT_OK is delivered.
        SharedBitmapHolder.bitmap = blurred;
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        assertSame(blurred, activity.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void aLockedToolAsksForTheAdAndRunsOnceUnlocked() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);

        // Row 9 is locked, so the tap shows the reward dialog instead of the tool, and the tool's
        // slide panel stays hidden.
        tap(activity, 9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Watch Video Ad to unlock feature.", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.GONE, activity.slideLayout.getVisibility());

        dialog.findViewById(R.id.yes).performClick();
        // Yes shows the rewarded ad, whose shown, reward and dismissed callbacks are posted one
        // after another; the pump lets all three run before the checks.
        TestSupport.pump(500);

        assertFalse(dialog.isShowing());
        assertTrue(SharedState.unlockedIds.contains(9));
        // The filter tool opens its list once the ad is closed.
        assertEquals(View.VISIBLE, activity.slideLayout.getVisibility());
        assertEquals(View.GONE, lockVisibility(activity, 9));
        assertNotNull(activity.rewardedAd);
    }

    @Test
    public void closingTheRewardDialogOrHavingNoAdUnlocksNothing() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);

        tap(activity, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Close only dismisses the dialog, with nothing added to unlockedIds.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // With no ad held, pressing yes ends in the "No Internet" toast and unlocks nothing, so
        // row 1 keeps its lock.
        activity.rewardedAd = null;
        tap(activity, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestSupport.pump(200);

        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedState.unlockedIds.isEmpty());
        assertEquals(View.VISIBLE, lockVisibility(activity, 1));
    }

    @Test
    public void aHomeCardOpensTheEditorOnItsTool() {
        // Card 23 opens the editor with the brush panel showing and resets pendingStickerId to 0,
        // so the second open below starts only from the id it sets.
        PhotoEditorActivity paint = open(TestSupport.bitmap(40, 30, Color.BLUE), 23);
        assertEquals(View.VISIBLE, paint.brushPanel.getVisibility());
        assertEquals(0, SharedState.pendingStickerId);

        // Card 2 goes straight to BlurActivity, the same sub-screen that strip row 5 starts.
        PhotoEditorActivity blur = open(TestSupport.bitmap(40, 30, Color.BLUE), 2);
        assertEquals(BlurActivity.class.getName(), shadowOf(blur).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
