package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    static String label(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.galleryLabel)).getText().toString();
    }

    static RecyclerView shown(GalleryActivity activity, int cells) {
        RecyclerView grid = activity.findViewById(R.id.galleryGrid);
        for (int i = 0; i < 80 && grid.getChildCount() != cells; i++) TestSupport.pump(25);
        assertEquals(cells, grid.getChildCount());
        return grid;
    }

    @Test
    public void listsTheDeviceAlbumsThenTheImagesOfOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        TestSupport.addImageToMediaStore(new File(root, "DCIM/Camera"), "a.png", Color.RED, 100);
        TestSupport.addImageToMediaStore(new File(root, "Pictures/Shirts"), "b.png", Color.GREEN, 200);
        TestSupport.addImageToMediaStore(new File(root, "DCIM/Camera"), "c.png", Color.BLUE, 300);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.galleryTitle);

        RecyclerView grid = shown(activity, 2);
        // the album with the newest image comes first
        assertEquals("Camera (2)", label(grid, 0));
        assertEquals("Shirts (1)", label(grid, 1));

        grid.getChildAt(0).performClick();
        grid = shown(activity, 2);
        assertEquals("Camera", title.getText().toString());
        assertTrue(activity.albumAdapter != grid.getAdapter());

        activity.findViewById(R.id.galleryBack).performClick();
        grid = shown(activity, 2);
        assertEquals("Albums", title.getText().toString());
        assertEquals("Shirts (1)", label(grid, 1));
    }
}
