/*
 * Robolectric tests show GalleryActivity listing the device's MediaStore images as albums, opening
 * one and going back. They also check how each editing screen (ColorsView, ColorsView1, landframes
 * and landView) takes a photo picked in the gallery, either as its new photo or as a sticker.
 * Shared helpers add two photos, open the sticker picker's gallery tile, then drive the started
 * gallery to pick the newest image or leave without a pick. The gallery loads asynchronously, so
 * the helpers poll with TestSupport.pump until the expected cells appear. SharedState is reset
 * before and after every test.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.squareup.picasso.PicassoProvider;

import app.TestSupport;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Before
    @After
    public void reset() {
        TestSupport.resetSharedState();
    }

    /**
     * i is a child index in the laid-out grid, not an adapter position.
     */
    static String label(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.galleryLabel)).getText().toString();
    }

    /**
     * Polls at most 80 times, pumping 25 each time, until the grid has exactly the expected number
     * of children. The assertion then fails with the actual count if it never gets there.
     */
    static RecyclerView shown(GalleryActivity activity, int cells) {
        RecyclerView grid = activity.findViewById(R.id.galleryGrid);
        for (int i = 0; i < 80 && grid.getChildCount() != cells; i++) TestSupport.pump(25);
        assertEquals(cells, grid.getChildCount());
        return grid;
    }

    @Test
    public void listsTheDeviceAlbumsThenTheImagesOfOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Camera gets two images and Shirts one, so the labels carry counts of 2 and 1.
        TestSupport.addImageToMediaStore(new File(root, "DCIM/Camera"), "a.png", Color.RED, 100);
        TestSupport.addImageToMediaStore(new File(root, "Pictures/Shirts"), "b.png", Color.GREEN, 200);
        TestSupport.addImageToMediaStore(new File(root, "DCIM/Camera"), "c.png", Color.BLUE, 300);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.galleryTitle);

        RecyclerView grid = shown(activity, 2);
        // the album with the newest image comes first
        assertEquals("Camera (2)", label(grid, 0));
        assertEquals("Shirts (1)", label(grid, 1));

        // Opening Camera shows its two images under the title "Camera", with an adapter other than
        // the album one.
        grid.getChildAt(0).performClick();
        grid = shown(activity, 2);
        assertEquals("Camera", title.getText().toString());
        assertTrue(activity.albumAdapter != grid.getAdapter());

        // Back returns to the album list and its title.
        activity.findViewById(R.id.galleryBack).performClick();
        grid = shown(activity, 2);
        assertEquals("Albums", title.getText().toString());
        assertEquals("Shirts (1)", label(grid, 1));
    }

    /** In the gallery a screen started: the first album, its newest image; returns the gallery once it is done. */
    static GalleryActivity pickNewest(Intent toGallery) {
        // Checks that the intent targets the gallery before building a gallery from it, keeping
        // the caller's extras.
        assertEquals(GalleryActivity.class.getName(), toGallery.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        // With only the Camera folder present, the album list has one cell. The folder view then
        // has the two photos, with the newest first.
        shown(gallery, 1).getChildAt(0).performClick();
        shown(gallery, 2).getChildAt(0).performClick();
        // The gallery finishes asynchronously after a pick, so this waits for at most 100 pumps.
        for (int i = 0; i < 100 && !gallery.isFinishing(); i++) TestSupport.pump(25);
        assertTrue(gallery.isFinishing());
        // A finished pick leaves stickerCount at 0.
        assertEquals(0, SharedState.stickerCount);
        return gallery;
    }

    /** The gallery a screen started, left by its back button without a pick. */
    static void leaveUnpicked(Intent toGallery) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        // Waiting for the single album cell makes sure the gallery has loaded before back is
        // pressed.
        shown(gallery, 1);
        gallery.findViewById(R.id.galleryBack).performClick();
        assertTrue(gallery.isFinishing());
    }

    static void assertPicked(Bitmap shown) {
        // Width 40 and green at (20,15) tell the newer green photo apart from the blue older one
        // and from the red, 60-wide handed-over bitmap.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(20, 15));
    }

    static Bitmap shownIn(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Two photos on the device, the newer one green. */
    static void twoPhotos() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        TestSupport.addImageToMediaStore(camera, "old.png", Color.BLUE, 100);
        TestSupport.addImageToMediaStore(camera, "new.png", Color.GREEN, 200);
        // The red handover bitmap gives each screen a starting photo that differs from any pick.
        SharedBitmapHolder.bitmap = TestSupport.bitmap(60, 90, Color.RED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.MenFormalShirt.PhotoMaker.com.squareup.picasso");
    }

    /** The first tile of the sticker picker the screen's stickers button opened: it opens the gallery. */
    static void getpicTile(Dialog picker) {
        // Idling lays out the picker grid so that child 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) picker.findViewById(R.id.recyclerView1)).getChildAt(0).performClick();
    }

    @Test
    public void aPhotoPickedFromHomeOpensTheEditor() throws Exception {
        twoPhotos();
        GalleryActivity gallery = pickNewest(new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class));
        // A gallery opened without a caller screen starts the photo editor and puts the pick in
        // stickerBitmap.
        assertEquals(PhotoEditorActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertPicked(SharedState.stickerBitmap);
    }

    @Test
    public void colorsViewGetsANewPhotoAndACropForASticker() throws Exception {
        twoPhotos();
        ColorsView screen = Robolectric.buildActivity(ColorsView.class).setup().get();
        // a sticker request left unpicked does not turn the next photo into a crop
        screen.findViewById(R.id.stickers).performClick();
        getpicTile(screen.stickDialog);
        // The unpicked sticker request comes first, so the b9 pick after it must still become the
        // photo rather than a crop.
        leaveUnpicked(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.b9).performClick();
        pickNewest(shadowOf(screen).getNextStartedActivity());
        assertPicked(shownIn(ColorsView.photoImage));
        assertEquals(View.GONE, ColorsView.cameraPhotoLayout.getVisibility());

        // The same pick made through the sticker tile opens the crop dialog on the green photo. It
        // leaves undoCount at 0.
        screen.findViewById(R.id.stickers).performClick();
        getpicTile(screen.stickDialog);
        pickNewest(shadowOf(screen).getNextStartedActivity());
        assertTrue(ColorsView.cropDialog.isShowing());
        assertPicked(SharedState.cropBitmap);
        Bitmap cropping = ColorsView.cropDialog.bitmap;
        assertEquals(Color.GREEN, cropping.getPixel(cropping.getWidth() / 2, cropping.getHeight() / 2));
        assertEquals(0, SharedState.undoCount);
    }

    @Test
    public void colorsView1GetsANewPhotoAndACropForASticker() throws Exception {
        twoPhotos();
        ColorsView1 screen = Robolectric.buildActivity(ColorsView1.class).setup().get();
        screen.findViewById(R.id.stickers).performClick();
        getpicTile(screen.stickerDialog);
        leaveUnpicked(shadowOf(screen).getNextStartedActivity());
        // ColorsView1 uses changepic for a new photo and names its picker field stickerDialog.
        screen.findViewById(R.id.changepic).performClick();
        pickNewest(shadowOf(screen).getNextStartedActivity());
        assertPicked(shownIn(ColorsView1.backImageView));
        assertEquals(View.GONE, ColorsView1.cameraPhotoLayout.getVisibility());

        screen.findViewById(R.id.stickers).performClick();
        getpicTile(screen.stickerDialog);
        pickNewest(shadowOf(screen).getNextStartedActivity());
        assertTrue(ColorsView1.cropDialog.isShowing());
        assertPicked(SharedState.cropBitmap);
        assertEquals(0, SharedState.undoCount);
    }

    @Test
    public void landframesGetsANewPhotoAndASticker() throws Exception {
        twoPhotos();
        landframes screen = Robolectric.buildActivity(landframes.class).setup().get();
        // Starts queued during setup are dropped so that the next started activity is the gallery.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.changepic).performClick();
        pickNewest(shadowOf(screen).getNextStartedActivity());
        assertPicked(shownIn(landframes.backImage));
        assertEquals(View.GONE, landframes.cameraPhotoLayout.getVisibility());

        int stickers = landframes.stickerViews.size();
        screen.findViewById(R.id.stickers).performClick();
        getpicTile(screen.dialog);
        // Here the sticker tile opens the gallery for a result, and the test delivers it by hand
        // with receiveResult. That result adds exactly one sticker, with the pick in cutoutBitmap.
        Intent toGallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = pickNewest(toGallery);
        assertEquals("done", shadowOf(gallery).getResultIntent().getStringExtra("MESSAGE"));
        shadowOf(screen).receiveResult(toGallery, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(stickers + 1, landframes.stickerViews.size());
        assertPicked(SharedState.cutoutBitmap);
    }

    @Test
    public void landViewGetsANewPhotoAndASticker() throws Exception {
        twoPhotos();
        landView screen = Robolectric.buildActivity(landView.class).setup().get();
        shadowOf(screen).clearNextStartedActivities();
        // landView's own-background button, ownbg, opens the gallery to replace its background
        // photo.
        screen.findViewById(R.id.ownbg).performClick();
        pickNewest(shadowOf(screen).getNextStartedActivity());
        assertPicked(shownIn(landView.backImageView));
        assertEquals(View.GONE, landView.cameraPhotoLayout.getVisibility());

        int stickers = landView.stickerViews.size();
        screen.findViewById(R.id.stickers).performClick();
        getpicTile(screen.stickerDialog);
        // As with landframes, the sticker pick reaches this screen only through the delivered
        // activity result.
        Intent toGallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = pickNewest(toGallery);
        shadowOf(screen).receiveResult(toGallery, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(stickers + 1, landView.stickerViews.size());
        assertPicked(SharedState.cutoutBitmap);
    }
}
