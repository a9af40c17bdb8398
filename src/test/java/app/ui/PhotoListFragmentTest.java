/*
 * Checks the saved-pictures list on the Getphoto home screen under Robolectric with native
 * graphics. Shared state is reset before and after each test, and Picasso's content provider is
 * registered under the app's authority. save writes small PNGs into the save folder with chosen
 * modification times; openAndWaitForTheList starts Getphoto and advances the main looper five
 * seconds. The first test checks order, the hidden empty-state label, and that tapping the top row
 * starts PhotoShareActivity with that picture in ShareHolder; the second checks the label shows
 * when nothing was saved.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.PeldaTro.MenFormalShirt.PhotoMaker.PhotoShareActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;

/** The home screen's "My creations" strip lists the saved pictures of the app's one save folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoListFragmentTest {

    /**
     * The public DCIM directory plus SharedState.SAVE_FOLDER; save creates it on first use.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedState.SAVE_FOLDER);

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
        // Picasso.get() takes its context from this provider, so without it the list's image
        // loading has nothing to start from.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private File save(String name, int color, long time) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            TestSupport.bitmap(40, 30, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed, since writing the file stamps it with the current time.
        file.setLastModified(time);
        return file;
    }

    private static Getphoto openAndWaitForTheList() {
        Getphoto activity = Robolectric.buildActivity(Getphoto.class).setup().get();
        // Five seconds of simulated time lets posted or delayed work that fills the list run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Test
    public void savedPicturesAreListedNewestFirstAndOpenTheShareScreen() throws IOException {
        File old = save("old.png", Color.RED, 1_000_000_000L);
        File newest = save("new.png", Color.GREEN, 3_000_000_000L);
        File middle = save("mid.png", Color.BLUE, 2_000_000_000L);

        Getphoto activity = openAndWaitForTheList();
        RecyclerView list = activity.findViewById(R.id.pager3).findViewById(R.id.recycler_view);
        View first = null;
        // Polls up to 200 times, 25 ms apart, until the row at position 0 exists and carries a
        // tag, which the assertion below compares with the file path.
        for (int i = 0; i < 200 && (first == null || first.getTag() == null); i++) {
            TestSupport.pump(25);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            first = holder == null ? null : holder.itemView;
        }
        assertEquals(View.GONE, activity.findViewById(R.id.nocre).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(newest.getPath(), first.getTag());
        // Rows 1 and 2 are read from the adapter's items, whose IdLabelPair label holds the path,
        // so their order is checked without binding those rows.
        assertEquals(middle.getPath(), ((IdLabelPair) ((StickerGalleryAdapter) list.getAdapter()).items.get(1)).label);
        assertEquals(old.getPath(), ((IdLabelPair) ((StickerGalleryAdapter) list.getAdapter()).items.get(2)).label);

        first.performClick();
        Intent started;
        // Skips started intents with no component until the explicit start of the share screen.
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        assertEquals(PhotoShareActivity.class.getName(), started.getComponent().getClassName());
        // Mode 0 and a green pixel at the centre of the 40x30 picture show that the newest, green
        // file was handed on.
        assertEquals(0, ShareHolder.shareMode);
        assertNotNull(ShareHolder.shareBitmap);
        assertEquals(Color.GREEN, ShareHolder.shareBitmap.getPixel(20, 15));
    }

    @Test
    public void noSavedPicturesShowsNoCreations() {
        // The folder is never written, so the list is empty and the no-creations label is visible.
        Getphoto activity = openAndWaitForTheList();

        TextView none = activity.findViewById(R.id.nocre);
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
