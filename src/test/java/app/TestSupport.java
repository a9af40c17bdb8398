package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;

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
    }
}
