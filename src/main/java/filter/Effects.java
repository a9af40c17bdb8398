package filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The bitmap work of the editor's tools. Each method returns a new bitmap and leaves its input as
 * it is.
 */
public final class Effects {

    private Effects() {
    }

    /** A soft blur: the photo shrunk to a few dozen pixels and drawn back at full size, filtered. */
    public static Bitmap blur(Bitmap src) {
        int w = Math.max(1, src.getWidth() / 16), h = Math.max(1, src.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }

    /** The photo through a colour matrix. */
    public static Bitmap withMatrix(Bitmap src, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    public static Bitmap gray(Bitmap src) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0);
        return withMatrix(src, m);
    }

    /** A pencil sketch: the grey photo colour-dodged with its blurred negative. */
    public static Bitmap sketch(Bitmap src) {
        Bitmap gray = gray(src);
        ColorMatrix invert = new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        Bitmap soft = blur(withMatrix(gray, invert));
        int w = src.getWidth(), h = src.getHeight();
        int[] base = new int[w * h], top = new int[w * h];
        gray.getPixels(base, 0, w, 0, 0, w, h);
        soft.getPixels(top, 0, w, 0, 0, w, h);
        for (int i = 0; i < base.length; i++) {
            int b = Color.red(base[i]), t = Color.red(top[i]);
            int v = t >= 255 ? 255 : Math.min(255, b * 255 / (255 - t));
            base[i] = Color.argb(Color.alpha(base[i]), v, v, v);
        }
        gray.setPixels(base, 0, w, 0, 0, w, h);
        return gray;
    }

    /** Square blocks of one colour each, block pixels wide. */
    public static Bitmap mosaic(Bitmap src, int block) {
        int w = Math.max(1, src.getWidth() / block), h = Math.max(1, src.getHeight() / block);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), false);
    }

    /** The photo flipped left to right. */
    public static Bitmap mirror(Bitmap src) {
        Matrix m = new Matrix();
        m.postScale(-1f, 1f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /** Draws the photo as large as fits inside dst, centred. */
    public static void drawFit(Canvas canvas, Bitmap src, RectF dst, Paint paint) {
        float scale = Math.min(dst.width() / src.getWidth(), dst.height() / src.getHeight());
        float w = src.getWidth() * scale, h = src.getHeight() * scale;
        RectF r = new RectF(dst.centerX() - w / 2, dst.centerY() - h / 2, dst.centerX() + w / 2, dst.centerY() + h / 2);
        canvas.drawBitmap(src, null, r, paint);
    }

    /** Draws the middle of the photo so that it fills dst. */
    public static void drawFill(Canvas canvas, Bitmap src, RectF dst, Paint paint) {
        float scale = Math.max(dst.width() / src.getWidth(), dst.height() / src.getHeight());
        int w = Math.round(dst.width() / scale), h = Math.round(dst.height() / scale);
        int left = (src.getWidth() - w) / 2, top = (src.getHeight() - h) / 2;
        canvas.drawBitmap(src, new Rect(left, top, left + w, top + h), dst, paint);
    }

    /**
     * A width x height picture: background filled with bg (or colour when bg is null), the photo
     * fitted in the middle with margin pixels free around it.
     */
    public static Bitmap compose(Bitmap photo, int width, int height, Bitmap bg, int color, float margin) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        RectF all = new RectF(0, 0, width, height);
        if (bg != null) drawFill(canvas, bg, all, paint);
        else canvas.drawColor(color);
        all.inset(margin, margin);
        drawFit(canvas, photo, all, paint);
        return out;
    }

    /** A round profile picture: the middle of the photo in a circle on white. */
    public static Bitmap profile(Bitmap src) {
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap round = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        drawFill(canvas, src, new RectF(0, 0, side, side), paint);
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas white = new Canvas(out);
        white.drawColor(Color.WHITE);
        white.drawBitmap(round, 0, 0, null);
        return out;
    }

    /** A warm light falling in from the top left corner, screened over the photo. */
    public static Bitmap lightOverlay(Bitmap src) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, src.getWidth(), src.getHeight(), 0xCCFF8A00, 0x00FF8A00, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        new Canvas(out).drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
        return out;
    }

    /** The photo with the frame picture stretched over it. */
    public static Bitmap frame(Bitmap src, Drawable frame) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        frame.setBounds(0, 0, src.getWidth(), src.getHeight());
        frame.draw(new Canvas(out));
        return out;
    }

    /** Pop art: four half-size copies of the photo, each in shades of its own colour. */
    public static Bitmap popArt(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int[] colors = {0xFFFF4081, 0xFF00E5FF, 0xFFFFEA00, 0xFF76FF03};
        for (int i = 0; i < 4; i++) {
            ColorMatrix m = new ColorMatrix();
            m.setSaturation(0);
            m.postConcat(new ColorMatrix(new float[]{Color.red(colors[i]) / 255f, 0, 0, 0, 0, 0, Color.green(colors[i]) / 255f, 0, 0, 0,
                    0, 0, Color.blue(colors[i]) / 255f, 0, 0, 0, 0, 0, 1, 0}));
            paint.setColorFilter(new ColorMatrixColorFilter(m));
            float left = (i % 2) * w / 2f, top = (i / 2) * h / 2f;
            canvas.drawBitmap(src, null, new RectF(left, top, left + w / 2f, top + h / 2f), paint);
        }
        return out;
    }
}
