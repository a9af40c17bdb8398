/*
 * Exercises the camera screen under Robolectric, with TestSupport's camera-device and media-bitmap
 * shadows. setUp clears shared state, grants the media and camera permissions and registers a back
 * lens "0" and a front lens "1". open() then hands the preview a SurfaceTexture so the screen can
 * start its session. Helpers build two-colour pictures, push frames into an ImageReader, deliver
 * gallery picks and read pixels back, so the assertions check rotation and mirroring by colour.
 * The later tests follow the suit picker started from the camera, including its rewarded-ad and
 * interstitial gates. SharedState statics carry bitmaps and counters between screens, so tearDown
 * clears them again.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.TestSupport;
import app.ui.PermissionResultActivity;
import app.ui.SharedState;

/**
 * Native graphics mode makes Canvas drawing and JPEG compression produce real pixels, which the
 * colour checks on captured and flipped pictures rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TestSupport.CameraDeviceShadow.class, TestSupport.MediaBitmapShadow.class})
public class CamActivityTest {

    @Before
    public void setUp() {
        // Static state left by an earlier test would otherwise leak into this one, for example a
        // suit bitmap or an ad counter.
        TestSupport.resetSharedState();
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front lets the screen open without a prompt;
        // aCameraGrantAskedForByThePreviewOpensIt denies CAMERA again to take the request path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        // The tests expect the screen to start on id "1", the front lens, and cameracng to toggle
        // between "0" and "1".
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", lens(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(cameras).addCamera("1", lens(CameraCharacteristics.LENS_FACING_FRONT));
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    // Builds characteristics for one lens, with the given facing, a sensor orientation of 270 and
    // two output sizes (640x480 and 1920x1080) for the screen to pick from.
    static CameraCharacteristics lens(int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = Shadow.extract(c);
        sc.set(CameraCharacteristics.LENS_FACING, facing);
        // With this orientation a 40x30 capture comes out as a 30x40 picture in
        // takesAPictureWithTheFrontCameraAndRetakes.
        sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(640, 480)).addOutputSize(new Size(1920, 1080)).build());
        return c;
    }

    /** The camera screen with its preview surface up, as the window gives it. */
    static CamActivity open() {
        // setup() runs the activity through create, start and resume before the surface is
        // supplied.
        return open(Robolectric.buildActivity(CamActivity.class).setup());
    }

    static CamActivity open(ActivityController<CamActivity> screen) {
        CamActivity activity = screen.get();
        TextureView preview = activity.findViewById(R.id.camera);
        // Under Robolectric no window gives the TextureView a surface. The test creates one,
        // attaches it and calls the activity's listener itself with a 720x1280 size. That is the
        // point where the screen starts its camera, so the listener must already be set by
        // setup().
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 720, 1280);
        TestSupport.pump(100);
        return activity;
    }

    /** Left half red, right half blue. */
    static Bitmap halves(int w, int h) {
        Bitmap b = TestSupport.bitmap(w, h, Color.RED);
        Canvas c = new Canvas(b);
        // The clip limits drawing to columns w/2 to w-1, so drawColor paints only the right half.
        // For w = 40, columns 20 to 39 turn blue.
        c.clipRect(w / 2, 0, w, h);
        c.drawColor(Color.BLUE);
        return b;
    }

    /** A frame from the camera into the reader's surface. */
    static void frame(ImageReader reader) {
        Surface surface = reader.getSurface();
        // Locking and posting a canvas queues one buffer into the reader. That gives
        // acquireLatestImage an image and fires the reader's image listener.
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }

    /**
     * The host's camera fills no buffers, and has no JPEG (BLOB) producer: the still's bytes go
     * into the buffer of an RGBA reader of the camera's output, which then carries them to the app
     * as a JPEG plane does.
     */
    static ImageReader cameraOutput(Bitmap still) {
        // Quality 95 keeps the two colours close enough to pass the blue() and red() thresholds
        // after decoding.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        still.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // A 64x64 RGBA plane holds 64 * 64 * 4 = 16384 bytes. put() throws BufferOverflowException
        // if the JPEG is larger, so stills passed here should stay small. maxImages is 1, so the
        // image must be closed before another frame can be acquired.
        ImageReader reader = ImageReader.newInstance(64, 64, PixelFormat.RGBA_8888, 1);
        frame(reader);
        Image buffer = reader.acquireLatestImage();
        buffer.getPlanes()[0].getBuffer().put(jpeg.toByteArray());
        // Closing hands the buffer, now holding the JPEG bytes, back to the reader for the next
        // frame.
        buffer.close();
        return reader;
    }

    static Bitmap shown(ImageView view) {
        // Casts to BitmapDrawable, so the view must show a bitmap. Any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static boolean blue(int pixel) {
        // The loose bounds absorb JPEG and scaling drift. A pixel counts as blue when its blue
        // channel is above 200 and its red channel is below 60.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    static int suitShown() {
        // The shadow records the resource id the suit drawable was inflated from, so tests can
        // compare it with R.drawable.suitNN.
        return shadowOf(CamActivity.suitImage.getDrawable()).getCreatedFromResId();
    }

    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Three events at y = 100 over 40 ms: down at fromX, a move to the midpoint, and up at
        // toX. fromX below toX swipes rightward.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** The photo as the system gallery returns it. */
    static CamActivity pickFromGallery(Bitmap picture) throws Exception {
        return pickFromGallery(open(), picture);
    }

    static CamActivity pickFromGallery(CamActivity activity, Bitmap picture) throws Exception {
        Uri uri = TestSupport.addImageToMediaStore(new File(Environment.getExternalStorageDirectory(), "DCIM"), "p.png", picture, 1);
        // Clicks the gallery button, checks that it asks the system to pick any image, then
        // returns the stored image's uri as a successful result.
        activity.findViewById(R.id.gal).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return activity;
    }

    @Test
    public void opensWithTheChosenSuitOverTheFrontPreview() {
        // The bitmap is placed before the screen opens, and the same instance must then appear as
        // the suit.
        SharedState.tempBitmap = halves(40, 30);
        CamActivity activity = open();
        assertSame(SharedState.tempBitmap, shown(CamActivity.suitImage));
        assertEquals("1", activity.getCameraId());
        assertNotNull(activity.getCaptureSession());
        // Until a photo exists, Next and the background flip stay disabled and drawn at half
        // alpha.
        for (int id : new int[] {R.id.next, R.id.bgflip}) {
            assertFalse(activity.findViewById(id).isEnabled());
            assertEquals(0.5f, activity.findViewById(id).getAlpha(), 0f);
        }
        // image2 is the photo view, hidden while the live preview shows.
        assertEquals(View.GONE, activity.findViewById(R.id.image2).getVisibility());
    }

    @Test
    public void takesAPictureWithTheFrontCameraAndRetakes() {
        CamActivity activity = open();
        View next = activity.findViewById(R.id.next);
        View photo = activity.findViewById(R.id.image2);
        assertEquals("1", activity.getCameraId());
        assertFalse(next.isEnabled());

        // Swapped in before the shutter click, so the capture reads the prepared JPEG from this
        // reader.
        activity.imageReader = cameraOutput(halves(40, 30));
        activity.findViewById(R.id.take_picture).performClick();
        // A progress dialog stays up from the shutter click until the picture arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Delivers the capture into the activity's reader. After this the picture shows and the
        // dialog closes.
        frame(activity.imageReader);
        TestSupport.pump(50);

        // mirrored (front lens), then turned upright: the right half ends on top
        Bitmap picture = shown((ImageView) photo);
        // Worked example: halves(40, 30) is red at x < 20 and blue at x ≥ 20. Width and height
        // swap to 30x40. Pixel (15, 5) in the top quarter reads blue, and (15, 35) near the bottom
        // reads red.
        assertEquals(30, picture.getWidth());
        assertEquals(40, picture.getHeight());
        assertTrue(blue(picture.getPixel(15, 5)));
        assertTrue(red(picture.getPixel(15, 35)));
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.camera).getVisibility());
        assertTrue(next.isEnabled());
        assertEquals(1f, next.getAlpha(), 0f);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // retake: back to the live preview of the same lens
        activity.findViewById(R.id.take_picture).performClick();
        // A second shutter click while a photo shows drops it and restarts the preview on the same
        // front lens.
        TestSupport.pump(50);
        assertEquals(View.GONE, photo.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera).getVisibility());
        assertFalse(next.isEnabled());
        assertEquals("1", activity.getCameraId());
        // Suit swipes are wired back once the preview returns.
        assertTrue(shadowOf(CamActivity.suitImage).getOnTouchListener() instanceof SuitPrevTouchListener);
    }

    @Test
    public void capturesWithTheSystemCamera() throws Exception {
        CamActivity activity = open();
        activity.findViewById(R.id.cam).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 1 is the one the screen used for the system camera.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri belongs to the app's own content provider authority, which matches the
        // package name.
        assertEquals("com.PeldaTro.MenFormalShirt.PhotoMaker", output.getAuthority());
        // the camera app writes its picture where it was asked to
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), " img.jpg"))) {
            // The activity decodes whatever the file holds, so the PNG bytes written here load
            // despite the .jpg name.
            halves(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data is null because the camera writes to EXTRA_OUTPUT rather than returning the
        // picture.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // landscape pictures are turned upright; the photo replaces the preview
        Bitmap photo = shown(activity.findViewById(R.id.image2));
        assertEquals(30, photo.getWidth());
        assertEquals(40, photo.getHeight());
        assertEquals(View.GONE, activity.findViewById(R.id.camera).getVisibility());
        assertTrue(activity.findViewById(R.id.next).isEnabled());
        assertTrue(activity.findViewById(R.id.bgflip).isEnabled());
    }

    @Test
    public void picksFromTheSystemGalleryAndMirrorsPhotoAndSuit() throws Exception {
        // A known two-colour suit lets suitflip be checked by pixel colour.
        SharedState.tempBitmap = halves(30, 40);
        CamActivity activity = pickFromGallery(halves(30, 40));
        ImageView photo = activity.findViewById(R.id.image2);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(30, shown(photo).getWidth());
        // A 30x40 portrait pick is neither rotated nor mirrored, so column 2 stays red.
        assertTrue(red(shown(photo).getPixel(2, 20)));
        assertTrue(activity.findViewById(R.id.next).isEnabled());
        // while a photo shows, swipes on the suit do nothing
        assertNull(shadowOf(CamActivity.suitImage).getOnTouchListener());

        // bgflip mirrors the photo, so column 2 now holds the former right half and reads blue.
        activity.findViewById(R.id.bgflip).performClick();
        assertTrue(blue(shown(photo).getPixel(2, 20)));
        activity.findViewById(R.id.suitflip).performClick();
        // suitflip mirrors the suit the same way: column 2 turns blue and column 27 turns red.
        assertTrue(blue(shown(CamActivity.suitImage).getPixel(2, 20)));
        assertTrue(red(shown(CamActivity.suitImage).getPixel(27, 20)));
    }

    @Test
    public void switchesBetweenTheFrontAndTheBackCamera() throws Exception {
        CamActivity activity = pickFromGallery(halves(30, 40));
        // Switching lens while a photo shows also drops the photo and returns to the preview, on
        // the back lens "0".
        activity.findViewById(R.id.cameracng).performClick();
        TestSupport.pump(50);
        assertEquals("0", activity.getCameraId());
        assertNotNull(activity.getCaptureSession());
        assertEquals(View.GONE, activity.findViewById(R.id.image2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera).getVisibility());
        assertFalse(activity.findViewById(R.id.next).isEnabled());
        // After a switch the suit gets SuitNextTouchListener, while a retake gives
        // SuitPrevTouchListener.
        assertTrue(shadowOf(CamActivity.suitImage).getOnTouchListener() instanceof SuitNextTouchListener);

        activity.findViewById(R.id.cameracng).performClick();
        TestSupport.pump(50);
        assertEquals("1", activity.getCameraId());
    }

    static void assertClosed(CameraDevice device) {
        // camera2 throws IllegalStateException when a request is made on a closed device, so this
        // detects that the device was released.
        assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }

    @Test
    public void aCancelledPickReopensTheLensInUse() {
        CamActivity activity = open();
        activity.findViewById(R.id.cameracng).performClick();
        TestSupport.pump(50);
        // The back device is kept to show that it is closed rather than reused once the cancelled
        // pick returns.
        CameraDevice back = activity.getCameraDevice();
        activity.findViewById(R.id.gal).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        TestSupport.pump(50);
        // The screen comes back on the lens that was in use, "0", with a fresh session and the old
        // device closed.
        assertEquals("0", activity.getCameraId());
        assertNotNull(activity.getCaptureSession());
        assertClosed(back);
    }

    @Test
    public void leavingTheScreenOrLosingTheCameraLetsTheDeviceGo() {
        ActivityController<CamActivity> screen = Robolectric.buildActivity(CamActivity.class).setup();
        CameraDevice device = open(screen).getCameraDevice();
        // Pausing, stopping and destroying the screen must close the device it opened.
        screen.pause().stop().destroy();
        assertClosed(device);

        CamActivity activity = open();
        // After a disconnect the screen drops its device. The shutter click that follows passes as
        // long as it throws nothing on the missing device.
        shadowOf(activity.getSystemService(CameraManager.class)).triggerDisconnect();
        TestSupport.pump(50);
        assertNull(activity.getCameraDevice());
        activity.findViewById(R.id.take_picture).performClick();
    }

    @Test
    public void aCameraGrantAskedForByThePreviewOpensIt() {
        // CAMERA is denied before opening, so showing the preview asks for it and no session
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CamActivity activity = open();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertNull(activity.getCaptureSession());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The results array carries an extra denied entry beyond the one permission asked. The
        // front lens must still open, because the camera's own entry is granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        TestSupport.pump(50);
        assertEquals("1", activity.getCameraId());
        assertNotNull(activity.getCaptureSession());
    }

    @Test
    public void anInterruptedPermissionRequestIsPassedBy() {
        PermissionResultActivity activity = Robolectric.buildActivity(PermissionResultActivity.class).setup().get();
        // Passes as long as a result with empty arrays throws nothing.
        activity.onRequestPermissionsResult(52, new String[0], new int[0]);
    }

    @Test
    public void aPictureThatCannotBeReadLeavesThePreview() throws Exception {
        CamActivity activity = open();
        File note = new File(activity.getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("not a picture".getBytes());
        }
        // Two failures are covered, bytes that don't decode and a file that doesn't exist. Each
        // must leave the preview up and Next disabled.
        for (File picked : new File[] {note, new File(activity.getCacheDir(), "gone.png")}) {
            activity.findViewById(R.id.gal).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.camera).getVisibility());
            assertFalse(activity.findViewById(R.id.next).isEnabled());
        }
    }

    @Test
    public void arrowsAndSwipesStepThroughTheTwentySuits() {
        CamActivity activity = open();
        // Worked path: suit01; left wraps to suit20; right wraps back to suit01; nine rights reach
        // suit10. A rightward swipe moves on to suit11, and two leftward swipes go back to suit09.
        // The index then reads 9.
        assertEquals(R.drawable.suit01, suitShown());
        activity.findViewById(R.id.arrowleft).performClick();
        assertEquals(R.drawable.suit20, suitShown());
        activity.findViewById(R.id.arrowright).performClick();
        assertEquals(R.drawable.suit01, suitShown());
        for (int i = 0; i < 9; i++) activity.findViewById(R.id.arrowright).performClick();
        assertEquals(R.drawable.suit10, suitShown());

        swipe(CamActivity.suitImage, 50, 300);
        assertEquals(R.drawable.suit11, suitShown());
        swipe(CamActivity.suitImage, 300, 50);
        swipe(CamActivity.suitImage, 300, 50);
        assertEquals(R.drawable.suit09, suitShown());
        assertEquals(Integer.valueOf(9), activity.suitIndex);
    }

    @Test
    public void nextHandsThePhotoAndTheSuitLayersToTheEraser() throws Exception {
        // A solid green suit makes every suit pixel opaque, so its edges can be found by alpha.
        SharedState.tempBitmap = TestSupport.bitmap(30, 40, Color.GREEN);
        CamActivity activity = pickFromGallery(halves(30, 40));
        activity.findViewById(R.id.next).performClick();
        // The photo layer takes the width of picsLayout, and the suit layer takes the height of
        // designView.
        assertEquals(activity.picsLayout.getWidth(), SharedState.picsBitmap.getWidth());
        Bitmap design = SharedState.designBitmap;
        assertEquals(activity.designView.getHeight(), design.getHeight());
        // the suit stands centred at the bottom of the picture
        int bottom = design.getHeight() - 1, left = 0, right = design.getWidth() - 1;
        while (Color.alpha(design.getPixel(left, bottom)) == 0) left++;
        while (Color.alpha(design.getPixel(right, bottom)) == 0) right--;
        // The loops scan the bottom row inward from each side to the first opaque pixel. A
        // positive left margin means the suit does not span the full width. Margins equal within 2
        // pixels mean it is centred.
        assertTrue(left > 0);
        assertEquals(design.getWidth() - 1 - right, left, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuitEraseActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeavingTheCamera() {
        CamActivity activity = open();
        // The overflow menu and the back key both open the exit dialog. button1 dismisses it and
        // keeps the screen; button confirms and finishes.
        activity.findViewById(R.id.overmenu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The suit picker, as the camera's suit button opens it, with its grid laid out. */
    static inneroffsuitActivity openPicker(CamActivity camera) {
        // The picker is built from the very intent the camera started, so it gets any extras the
        // camera put there.
        camera.findViewById(R.id.suit).performClick();
        Intent started = shadowOf(camera).getNextStartedActivity();
        assertEquals(inneroffsuitActivity.class.getName(), started.getComponent().getClassName());
        inneroffsuitActivity picker = Robolectric.buildActivity(inneroffsuitActivity.class, started).setup().get();
        TestSupport.pump(300);
        return picker;
    }

    static View tile(inneroffsuitActivity picker, int position) {
        // Throws NullPointerException if the position has not been laid out, which is why
        // openPicker pumps after setup.
        View tile = picker.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // a tile answers taps once its image has loaded
        for (int i = 0; i < 100 && tile.getTag() == null; i++) TestSupport.pump(25);
        // Positions divisible by 5 carry a lock unless already unlocked into recentIds. So
        // positions 0, 5, 10 and 15 start locked, and 1 does not.
        assertEquals(position % 5 == 0 && !SharedState.recentIds.contains(position) ? View.VISIBLE : View.GONE,
                tile.findViewById(R.id.rlock).getVisibility());
        return tile;
    }

    static void assertSuitOnCamera(inneroffsuitActivity picker, int drawable) {
        assertTrue(picker.isFinishing());
        assertSame(SharedState.tempBitmap, shown(CamActivity.suitImage));
        // The suit placed on the camera must match, pixel for pixel, the drawable decoded from
        // resources.
        assertTrue(SharedState.tempBitmap.sameAs(BitmapFactory.decodeResource(picker.getResources(), drawable)));
    }

    @Test
    public void thePickersOpenSuitGoesOnTheCamera() {
        inneroffsuitActivity picker = openPicker(open());
        // Position 1 is open and maps to suit02, since positions count from 0.
        tile(picker, 1).performClick();
        assertSuitOnCamera(picker, R.drawable.suit02);
    }

    @Test
    public void aTileTappedBeforeItsPictureLoadsGivesItsSuit() {
        inneroffsuitActivity picker = openPicker(open());
        // A holder created and bound by hand has no loaded image yet. A tap on it must still hand
        // over the right suit.
        RecyclerView.ViewHolder early = picker.adapter.onCreateViewHolder(picker.recyclerView, 0);
        picker.adapter.onBindViewHolder(early, 1);
        early.itemView.performClick();
        assertSuitOnCamera(picker, R.drawable.suit02);
    }

    @Test
    public void aLockedSuitOpensOnlyAfterTheRewardedAd() {
        inneroffsuitActivity picker = openPicker(open());
        // With no rewarded ad loaded, confirming the unlock shows the no-connection toast and the
        // picker stays open.
        picker.rewardedAd = null;
        tile(picker, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // After the pump the picker has an ad again. Watching it records position 0 in recentIds
        // and gives suit01.
        TestSupport.pump(100);
        tile(picker, 0).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals("Watch Video Ad to unlock suit.", ((TextView) unlock.findViewById(R.id.textView)).getText().toString());
        unlock.findViewById(R.id.yes).performClick();
        TestSupport.pump(100);
        assertTrue(SharedState.recentIds.contains(0));
        assertSuitOnCamera(picker, R.drawable.suit01);
    }

    @Test
    public void theSecondOpenTapShowsAnInterstitialFirst() {
        inneroffsuitActivity picker = openPicker(open());
        // A counter of 1 makes this open tap show an interstitial first. The picker finishes only
        // after the pump.
        SharedState.adCounter = 1;
        tile(picker, 2).performClick();
        assertFalse(picker.isFinishing());
        TestSupport.pump(800);
        assertSuitOnCamera(picker, R.drawable.suit03);
    }

    @Test
    public void aGatedSuitGoesOnTheCameraWhenTheInterstitialFailsToShow() {
        inneroffsuitActivity picker = openPicker(open());
        InterstitialAd failing = TestSupport.failingInterstitial();
        // An interstitial whose show fails must still let the suit through, and the picker must
        // load a new ad object in its place.
        picker.interstitialAd = failing;
        SharedState.adCounter = 1;
        tile(picker, 2).performClick();
        TestSupport.pump(800);
        assertSuitOnCamera(picker, R.drawable.suit03);
        assertNotSame(failing, picker.interstitialAd);
        assertNotNull(picker.interstitialAd);
    }

    @Test
    public void adjustOpensWithThePhotoOnly() throws Exception {
        CamActivity activity = open();
        // Adjust needs a photo: without one the screen only shows a toast and starts nothing.
        activity.findViewById(R.id.adj).performClick();
        assertEquals("Capture Photo.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickFromGallery(activity, halves(30, 40));
        activity.findViewById(R.id.adj).performClick();
        assertEquals(Adjust.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The photo bitmap itself goes to Adjust through SharedState, together with a scale factor
        // of 5.
        assertSame(shown(activity.findViewById(R.id.image2)), SharedState.stickerBitmap);
        assertEquals(5, SharedState.scaleFactor);
    }
}
