/*
 * Checks RateDialog shown over an unstarted Getphoto activity. Tapping a star changes the star
 * icons, title, animation image and submit label; submit then starts either a store page view or a
 * mail chooser and closes the dialog. Five stars store the is_rated_2 flag in the Veevshot
 * preferences; two stars send feedback without it, and submit with no star chosen does nothing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating dialog of the home screen's menu: five stars, then the store page or feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /**
     * Built but not set up; it serves as the dialog's context and as the activity whose started
     * intents are recorded.
     */
    private final Getphoto home = Robolectric.buildActivity(Getphoto.class).get();

    /**
     * Reads which drawable resource an image view shows, from Robolectric's record of the id the
     * drawable was created from.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fiveStarsOpenTheStorePageOfThisApp() {
        RateDialog dialog = new RateDialog(home);
        dialog.show();

        dialog.findViewById(R.id.image_view_star_5).performClick();
        assertEquals(R.drawable.rate_5, drawableOf(dialog.findViewById(R.id.lottie)));
        assertEquals(home.getString(R.string.rating_title_5), ((TextView) dialog.findViewById(R.id.textViewRateTitle)).getText().toString());
        // Only the first and last star are sampled; at five stars both are on.
        for (int star : new int[] {R.id.image_view_star_1, R.id.image_view_star_5}) {
            assertEquals(R.drawable.ic_round_star_on, drawableOf(dialog.findViewById(star)));
        }
        assertEquals(home.getString(R.string.rating_dialog_submit), ((TextView) dialog.findViewById(R.id.text_view_submit)).getText().toString());

        dialog.findViewById(R.id.text_view_submit).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
        assertTrue(home.getSharedPreferences("Veevshot", Context.MODE_PRIVATE).getBoolean("is_rated_2", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fewStarsSendFeedbackAndNoStarKeepsTheDialog() {
        RateDialog dialog = new RateDialog(home);
        dialog.show();

        // No star chosen yet, so submit neither closes the dialog nor starts anything.
        dialog.findViewById(R.id.text_view_submit).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        dialog.findViewById(R.id.image_view_star_2).performClick();
        assertEquals(R.drawable.ic_round_star_on, drawableOf(dialog.findViewById(R.id.image_view_star_2)));
        // Star 2 lights stars up to 2 and leaves star 3 off, and the submit label switches to the
        // feedback text.
        assertEquals(R.drawable.ic_round_star, drawableOf(dialog.findViewById(R.id.image_view_star_3)));
        assertEquals(home.getString(R.string.rating_dialog_feedback_title), ((TextView) dialog.findViewById(R.id.text_view_submit)).getText().toString());

        dialog.findViewById(R.id.text_view_submit).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; its address comes from the mail
        // string and its subject from the app name.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(home.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(dialog.isShowing());
        // Feedback does not mark the app as rated.
        assertFalse(home.getSharedPreferences("Veevshot", Context.MODE_PRIVATE).getBoolean("is_rated_2", false));
    }
}
