/*
 * Prepares the sticker image before the eraser opens. It keeps a mutable copy in originalBitmap,
 * records the source size, pads the image with a transparent border and fits it to the view. The
 * result is stored back into the static sourceBitmap. A null source, any Exception or an
 * OutOfMemoryError sets importFailed. The task ends by dismissing the progress dialog, which is
 * where a dismiss listener such as StickerDismissListener takes over.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

public final class StickerPrepareTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;

    public StickerPrepareTask(StickerEraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        StickerEraseActivity a = activity;
        Dialog loading = dialog;
        try {
            Bitmap src = StickerEraseActivity.sourceBitmap;
            if (src == null) {
                a.importFailed = true;
            } else {
                a.originalBitmap = src.copy(src.getConfig(), true);
                Bitmap bitmap = StickerEraseActivity.sourceBitmap;
                int padding = BitmapUtils.dpToPx(a, 42f);
                // Sizes are recorded before padding, so sourceWidth and sourceHeight hold the
                // unpadded dimensions that StickerDismissListener later pads again.
                StickerEraseActivity.sourceWidth = bitmap.getWidth();
                StickerEraseActivity.sourceHeight = bitmap.getHeight();
                // pad the image with a transparent border, then fit it to the view
                Bitmap captureBitmap = Bitmap.createBitmap(bitmap.getWidth() + padding + padding, bitmap.getHeight() + padding + padding, bitmap.getConfig());
                Canvas canvas = new Canvas(captureBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(bitmap, padding, padding, null);
                StickerEraseActivity.sourceBitmap = captureBitmap;
                // Resizes when the padded image overflows the view on either side or is smaller on
                // both. For a 1080×1500 view, 652×552 is scaled up and 1000×1600 is scaled down,
                // but 1080×900 fits one side exactly and is kept as is.
                if (captureBitmap.getWidth() > a.viewWidth || StickerEraseActivity.sourceBitmap.getHeight() > a.viewHeight || (StickerEraseActivity.sourceBitmap.getWidth() < a.viewWidth && StickerEraseActivity.sourceBitmap.getHeight() < a.viewHeight)) {
                    StickerEraseActivity.sourceBitmap = BitmapUtils.resizeBitmap(StickerEraseActivity.sourceBitmap, a.viewWidth, a.viewHeight);
                }
            }
            // The one-second pause runs on whatever thread executes this task, before the dialog
            // is dismissed.
            Thread.sleep(1000);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            a.importFailed = true;
            loading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            a.importFailed = true;
            loading.dismiss();
        }
        loading.dismiss();
    }
}
