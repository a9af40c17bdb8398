/*
 * Tests the text and sticker tools of PhotoEditorActivity on a 300 x 200 blue photo. openText
 * opens the text row and fetches the EditorFragment by its tag. The fragment's done adds a label
 * to stickerTouchListener.layer, where drags move it by translation, and the editor's text done
 * draws the layer into the photo and empties it. The sticker test registers Picasso's content
 * provider before opening the sticker row. The last test checks that a locked photo view ignores
 * drags on its stickers.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.sticker.EditorFragment;
import app.ui.SharedState;
import editor.ui.adapters.PaintColorAdapter;
import palette.ColorPalette;

/** Texts and stickers: written or picked, styled, moved on the photo, and kept by done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {
    private PhotoEditorActivity activity;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh blue bitmap.
     */
    private final Bitmap photo = TestSupport.bitmap(300, 200, Color.BLUE);

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        SharedState.stickerBitmap = photo;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    /** The strip's text row. */
    private EditorFragment openText() {
        activity.openTool(22);
        TestSupport.pump(100);
        // findFragmentByTag returns null if no fragment was added under that tag, and the test
        // then fails at the fragment's first use.
        return (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag("EditorFragment");
    }

    private static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Touches start at (10, 10) in the view's own coordinates and move by dx, dy, so a drag of
        // 30, 20 should leave exactly that translation.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void aStyledTextIsPlacedMovedAndDrawnIntoThePhoto() {
        EditorFragment text = openText();
        text.inputText.setText("Hello");
        assertEquals("Hello", text.previewText.getText().toString());
        RecyclerView fonts = text.getView().findViewById(R.id.font_list);
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("AdventPro-Bold", text.textSettings.fontName);
        ((SeekBar) text.getView().findViewById(R.id.text_size_bar)).setProgress(40);
        assertEquals(40, text.textSettings.textSize);
        // Here 40 shows the same in the label and the settings; textLabelRules checks a value
        // below the floor where the two differ.
        assertEquals("40", text.textSizeLabel.getText().toString());
        text.getView().findViewById(R.id.tool_done).performClick();
        TestSupport.pump(50);

        View label = activity.stickerTouchListener.layer.getChildAt(0);
        assertEquals(1, activity.stickerTouchListener.layer.getChildCount());
        drag(label, 30, 20);
        assertEquals(30f, label.getTranslationX(), 0.01f);
        assertEquals(20f, label.getTranslationY(), 0.01f);

        activity.findViewById(R.id.textDone).performClick();
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertEquals(300, out.getWidth());
        // Done draws the label into a new bitmap of the photo's size and clears the layer.
        assertEquals(0, activity.stickerTouchListener.layer.getChildCount());
        int notBlue = 0;
        // Every second pixel in each direction is sampled; a single non-blue one proves the text
        // was drawn.
        for (int x = 0; x < 300; x += 2) for (int y = 0; y < 200; y += 2) if (out.getPixel(x, y) != Color.BLUE) notBlue++;
        assertNotEquals(0, notBlue);
    }

    @Test
    public void textLabelRules() {
        EditorFragment text = openText();
        // The size label shows the bar, the text stays at least 15.
        ((SeekBar) text.getView().findViewById(R.id.text_size_bar)).setProgress(7);
        assertEquals("7", text.textSizeLabel.getText().toString());
        // Progress 7 is below the floor, so the label shows 7 while the setting holds 15.
        assertEquals(15, text.textSettings.textSize);
        // The corners round the label, in its colour at its opacity.
        text.textSettings.color = Color.RED;
        text.textSettings.alpha = 128;
        text.cornerRadiusBar.setProgress(10);
        assertEquals(10, text.textSettings.cornerRadius);
        GradientDrawable label = (GradientDrawable) text.previewText.getBackground();
        // Red at alpha 128 gives argb(128, 255, 0, 0) as the rounded background, so the opacity
        // applies to the label's background colour.
        assertEquals(Color.argb(128, 255, 0, 0), label.getColor().getDefaultColor());
        // Nothing written puts nothing on the photo.
        text.inputText.setText("");
        text.getView().findViewById(R.id.tool_done).performClick();
        // An empty text adds nothing to the layer on done.
        assertEquals(0, activity.stickerTouchListener.layer.getChildCount());
    }

    @Test
    public void aStickerIsPickedPaintedAndCloseDropsIt() {
        // Picasso's provider is registered under the app's package name plus the picasso suffix
        // before the sticker row opens.
        Robolectric.setupContentProvider(PicassoProvider.class, activity.getPackageName() + ".com.squareup.picasso");
        activity.openTool(21);
        TestSupport.pump(200);
        RecyclerView stickers = activity.findViewById(R.id.stickerRecyclerView);
        RecyclerView paints = activity.findViewById(R.id.stickerPaintRecyclerView);
        // a colour with no sticker to paint is passed by
        paints.findViewHolderForAdapterPosition(1).itemView.performClick();
        // selectedPosition stays 0, so the click did not even move the selection.
        assertEquals(0, ((PaintColorAdapter) paints.getAdapter()).selectedPosition);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        View sticker = activity.stickerTouchListener.layer.getChildAt(0);
        // Picking a sticker adds it to the layer and makes it the editor's handling sticker, the
        // one the next paint click colours.
        assertSame(sticker, activity.photoEditorView.handlingSticker);

        paints.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The paint click sets the sticker view's background to the second palette entry.
        assertEquals(Color.parseColor(ColorPalette.getColors().get(1)), ((ColorDrawable) sticker.getBackground()).getColor());

        activity.findViewById(R.id.stickerClose).performClick();
        assertEquals(0, activity.stickerTouchListener.layer.getChildCount());
        // Close removes the sticker and leaves the original photo object as the current bitmap.
        assertSame(photo, activity.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void aLockedPhotoLetsItsStickersBe() {
        // addSticker is called directly, without the sticker row, to put a plain red view in the
        // layer.
        activity.stickerTouchListener.addSticker(TestSupport.bitmap(20, 20, Color.RED));
        View sticker = activity.stickerTouchListener.layer.getChildAt(0);
        activity.photoEditorView.setLocked(true);
        drag(sticker, 30, 20);
        // With the photo locked, the 30-pixel drag leaves the translation at 0.
        assertEquals(0f, sticker.getTranslationX(), 0.01f);
    }
}
