/*
 * Drives two text-editing dialogs under Robolectric against one EditableSticker built in setUp on
 * a bare Activity. The sticker's callback records each delete request in the deleted list, so a
 * test can check whether a dialog asked for the bubble to be removed. The StickerPanel test enters
 * text, accepts the colour dialog and picks a font, then checks that done copies text, colour,
 * typeface and size into the bubble and that adding the bubble again reads them back. The
 * TextEditDialog test checks the length limit and that closing with no text requests deletion.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;

import com.PeldaTro.MenFormalShirt.PhotoMaker.LandframesStickerPanelListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.NoOpPanelListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The text dialogs of landView (StickerPanel) and landframes (TextEditDialog) on a bare screen. */
@RunWith(RobolectricTestRunner.class)
public class TextDialogsTest {
    /**
     * Filled only by onDeleteRequested; a test expects it empty when no delete should happen, or
     * holding one entry when one should.
     */
    private final List<String> deleted = new ArrayList<>();
    private Activity activity;
    private EditableSticker bubble;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bubble = new EditableSticker(activity);
        bubble.setImageResource(R.drawable.tr);
        bubble.setOperationListener(new EditableSticker.EditableStickerCallback() {
            @Override public void onEdit(EditableSticker s) { }
            @Override public void onDeleteRequested() { deleted.add("bubble"); }
            @Override public void bringToFront(StickerView s) { }
            @Override public void selectSticker(StickerView s) { }
        });
    }

    /**
     * Runs every task queued on the main looper, so work posted by the colour dialog's button is
     * done before the font button is clicked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickerPanelWritesTextColourAndFontIntoTheBubble() {
        StickerPanel panel = new StickerPanel(activity);
        panel.listener = new NoOpPanelListener();
        panel.addSticker(bubble);
        panel.show();
        StickerPanel.editText.setText("Suit up");

        // Opens the colour picker and accepts it with the positive button without choosing
        // anything; the assertion after done expects black in the bubble.
        panel.findViewById(R.id.color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Clicks list position 1, the second font; the check below only asks that the bubble ends
        // with the same Typeface object as the shared edit field, not a particular font.
        panel.findViewById(R.id.font).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        panel.findViewById(R.id.done).performClick();
        assertFalse(panel.isShowing());
        assertEquals("Suit up", bubble.getText());
        assertEquals(Color.BLACK, bubble.getTextColor());
        assertSame(StickerPanel.editText.getTypeface(), bubble.getTypeface());
        assertEquals(StickerPanel.editText.getTextSize(), bubble.getTextSize(), 0.01f);

        // a re-edit starts from the bubble, at the same size
        panel.addSticker(bubble);
        // addSticker on a bubble that already has text loads that text and size back into the
        // static edit field.
        assertEquals("Suit up", StickerPanel.editText.getText().toString());
        assertEquals(bubble.getTextSize(), StickerPanel.editText.getTextSize(), 0.01f);
        // Nothing above asked for the bubble to be deleted.
        assertTrue(deleted.isEmpty());
    }

    @Test
    public void textEditDialogKeepsFiftyCharactersAndBackDropsAnEmptyBubble() {
        TextEditDialog dialog = new TextEditDialog(activity);
        dialog.listener = new LandframesStickerPanelListener();
        dialog.applyBubble(bubble);
        dialog.show();
        // Fifty-one characters, one over the limit; done must then show the over-limit toast, keep
        // the dialog open and leave the bubble's text empty.
        TextEditDialog.inputField.setText("x".repeat(51));
        dialog.findViewById(R.id.done).performClick();
        assertEquals(activity.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", bubble.getText());

        // Closing while the bubble is still empty asks the callback to delete it, so deleted holds
        // exactly one entry.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("bubble"), deleted);
    }
}
