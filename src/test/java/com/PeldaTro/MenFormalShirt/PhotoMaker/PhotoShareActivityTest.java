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
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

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
import java.io.FileOutputStream;
import java.time.Duration;

import app.TestSupport;
import app.ui.ShareHolder;
import app.ui.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShareActivityTest {

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    /** Saves a picture where the app saves, opens home and taps it in the saved-photos strip. */
    private static Intent tapASavedPhotoOnHome() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedState.SAVE_FOLDER);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "saved.png"))) {
            TestSupport.bitmap(40, 30, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView strip = home.findViewById(R.id.pager3).findViewById(R.id.recycler_view);
        View cell = null;
        for (int i = 0; i < 200 && (cell == null || cell.getTag() == null); i++) {
            TestSupport.pump(25);
            RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(0);
            cell = holder == null ? null : holder.itemView;
        }
        cell.performClick();
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
            if (started.getComponent() != null) return started;
        }
        return null;
    }

    @Test
    public void showsTheSavedPhotoFromHomeAndSharesItThroughTheShareSheet() throws Exception {
        Intent open = tapASavedPhotoOnHome();
        assertEquals(PhotoShareActivity.class.getName(), open.getComponent().getClassName());
        PhotoShareActivity activity = Robolectric.buildActivity(PhotoShareActivity.class, open).setup().get();
        TestSupport.pump(50);

        assertEquals("the strip is bound to the pager", 1, activity.tabLayout.getTabCount());
        ImageView page = (ImageView) activity.pager.getChildAt(0);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertSame(ShareHolder.shareBitmap, shown);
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
        assertEquals("/cache/share/photo.png", uri.getPath());
        try (FileInputStream in = new FileInputStream(new File(activity.getCacheDir(), "share/photo.png"))) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(40, shared.getWidth());
            assertEquals(Color.RED, shared.getPixel(20, 15));
        }
    }

    @Test
    public void withoutAPictureNothingIsShared() {
        PhotoShareActivity activity = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        activity.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No photo to share", ShadowToast.getTextOfLatestToast());
    }
}
