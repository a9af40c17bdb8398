package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * What a sticker view draws: one bitmap under the element's own matrix. The view's gestures and
 * its handle icons change the matrix.
 */
public class CanvasElement {
    public final Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CanvasElement(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    /** Writes the centre of the bitmap, in the element's own coordinates, into the point. */
    public void mapCenterPoint(PointF point) {
        point.set(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }
}
