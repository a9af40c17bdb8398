/*
 * Checks that PhotoShareActivity shows the bitmap placed in ShareHolder.shareBitmap as the only
 * page of its pager and that the share button starts a chooser around an ACTION_SEND for a PNG it
 * writes under the cache directory. Shared state is reset around every test, so a bitmap left by
 * one test cannot reach the next. A second test covers the empty case, where there is no bitmap,
 * no started activity and only a toast.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import app.TestSupport;
import app.ui.ShareHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShareActivityTest {

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    @Test
    public void showsTheSavedPhotoFromHomeAndSharesItThroughTheShareSheet() throws Exception {
        // as home's saved-photos strip hands a tapped photo over (PhotoListFragmentTest)
        ShareHolder.shareBitmap = TestSupport.bitmap(40, 30, Color.RED);
        // The holder is filled before setup(), so the bitmap is already in place while the
        // activity is being built.
        PhotoShareActivity activity = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        TestSupport.pump(50);

        assertEquals("the strip is bound to the pager", 1, activity.tabLayout.getTabCount());
        ImageView page = (ImageView) activity.pager.getChildAt(0);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // assertSame proves the page shows the very bitmap object from the holder, not an equal
        // copy.
        assertSame(ShareHolder.shareBitmap, shown);
        // (20, 15) is the centre of the 40 x 30 red bitmap.
        assertEquals(Color.RED, shown.getPixel(20, 15));

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName(), uri.getAuthority());
        // The content URI path maps to share/photo.png under getCacheDir(), and the file is read
        // back below to prove the PNG was really written with the same size and colour.
        assertEquals("/cache/share/photo.png", uri.getPath());
        try (FileInputStream in = new FileInputStream(new File(activity.getCacheDir(), "share/photo.png"))) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(40, shared.getWidth());
            assertEquals(Color.RED, shared.getPixel(20, 15));
        }
    }

    @Test
    public void withoutAPictureNothingIsShared() {
        // After the reset the holder is empty, so the click has nothing to share.
        PhotoShareActivity activity = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        activity.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No photo to share", ShadowToast.getTextOfLatestToast());
    }
}
