package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.provider.MediaStore;
import android.view.Surface;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.SharedState;

/** Shared by the tests: the app keeps its hand-offs in statics, and library work runs on threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A solid bitmap the test can recognise by its colour. */
    public static Bitmap bitmap(int width, int height, int color) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Lets delayed posts and library threads (Glide, Picasso, Volley) deliver for about ms. */
    public static void pump(long ms) {
        for (long t = 0; t < ms; t += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Ends the dispatcher threads of every Volley RequestQueue the app made (the app never stops them). */
    public static void stopVolley() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof com.android.volley.NetworkDispatcher) ((com.android.volley.NetworkDispatcher) t).quit();
            if (t instanceof com.android.volley.CacheDispatcher) ((com.android.volley.CacheDispatcher) t).quit();
        }
    }

    /**
     * An interstitial that fails to show, as a stale or used one does: show() posts
     * onAdFailedToShowFullScreenContent to the callback it holds (set just before or after show()).
     */
    public static InterstitialAd failingInterstitial() {
        return new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("not shown")));
            }
        };
    }

    /**
     * A finger event with one pointer per (x, y) pair, pointer ids 0, 1, ... For the second finger
     * going down or up, pass ACTION_POINTER_DOWN / ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT).
     */
    public static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** A finger put down at the first (x, y), moved through the others and lifted at the last. */
    public static void drag(View view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            view.dispatchTouchEvent(touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }

    /** Puts SharedState and the hand-off holder back to how the app starts. */
    public static void resetSharedState() {
        for (Field f : SharedState.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = f.get(null);
                if (v instanceof Collection) ((Collection<?>) v).clear();
                else if (!Modifier.isFinal(f.getModifiers())) {
                    Class<?> t = f.getType();
                    f.set(null, t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null);
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        SharedState.scaleFactor = 1;
        holder.SharedBitmapHolder.bitmap = null;
        app.ui.ShareHolder.shareBitmap = null;
        app.ui.ShareHolder.shareMode = 0;
        MediaImages.rows.clear();
        // FileProvider keeps each authority's roots in a static cache: an earlier test's data dir.
        try {
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes a solid PNG to dir/name and puts it into the device's image MediaStore (a provider for
     * the "media" authority, newest first by datetaken). Returns the image's content URI.
     */
    public static Uri addImageToMediaStore(File dir, String name, int color, long dateTaken) throws IOException {
        return addImageToMediaStore(dir, name, bitmap(40, 30, color), dateTaken);
    }

    public static Uri addImageToMediaStore(File dir, String name, Bitmap image, long dateTaken) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaImages.rows.add(new Object[] {file.getPath(), (long) MediaImages.rows.size() + 1, dateTaken});
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaImages.rows.size());
    }

    /** The image table of the MediaStore that addImageToMediaStore fills. */
    public static final class MediaImages extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Object[]> sorted = new ArrayList<>(rows);
            sorted.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
            String[] columns = projection != null ? projection : new String[] {"_data", "_id", "datetaken"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : sorted) {
                Object[] out = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) out[i] = row[columns[i].equals("_data") ? 0 : columns[i].equals("_id") ? 1 : 2];
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String path = (String) rows.get((int) ContentUris.parseId(uri) - 1)[0];
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public String getType(Uri uri) { return "image/png"; }

        /** As on a device, the new image's file is _display_name in the public folder relative_path. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            rows.add(new Object[] {file.getPath(), (long) rows.size() + 1, System.currentTimeMillis()});
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Robolectric's camera device posts session callbacks to the given handler only; a real device
     * takes a null handler as the calling thread's looper, as camera2 callers may. Use with
     * {@code @Config(shadows = TestSupport.CameraDeviceShadow.class)}.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class CameraDeviceShadow extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /**
     * Robolectric answers every MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap; a
     * device decodes the image the URI opens. Use with {@code @Config(shadows = ...)}.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmapShadow {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
