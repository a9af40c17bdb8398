package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

/**
 * Copies and pads sourceBitmap for StickerEraseActivity, dismissing the progress dialog on every
 * path.
 */
public final class StickerBitmapPadTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;

    public StickerBitmapPadTask(StickerEraseActivity stickerEraseActivity1, ProgressDialog progressDialog) {
        this.activity = stickerEraseActivity1;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = this.dialog;
        StickerEraseActivity stickerEraseActivity1 = this.activity;
        try {
            if (StickerEraseActivity.sourceBitmap == null) {
                // A missing source is reported through loadFailed, which is set before the dialog
                // is dismissed.
                stickerEraseActivity1.importFailed = true;
            } else {
                // Mutable copy of the unpadded image; originalWidth and originalHeight below keep
                // its size.
                stickerEraseActivity1.originalBitmap = StickerEraseActivity.sourceBitmap.copy(StickerEraseActivity.sourceBitmap.getConfig(), true);
                // Pad the bitmap by 42dp on every side
                int padding = BitmapUtils.dpToPx(stickerEraseActivity1, 42.0f);
                StickerEraseActivity.sourceWidth = StickerEraseActivity.sourceBitmap.getWidth();
                StickerEraseActivity.sourceHeight = StickerEraseActivity.sourceBitmap.getHeight();
                // Transparent border of padding on every side: if dpToPx gives 84, a 500x400
                // source becomes 668x568.
                Bitmap createBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceBitmap.getWidth() + padding + padding, StickerEraseActivity.sourceBitmap.getHeight() + padding + padding, StickerEraseActivity.sourceBitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                float f = (float) padding;
                canvas.drawBitmap(StickerEraseActivity.sourceBitmap, f, f, (Paint) null);
                StickerEraseActivity.sourceBitmap = createBitmap;
                // Rescaled when larger than the view on either axis or smaller on both; matching
                // one axis exactly while smaller on the other is left as is.
                if (createBitmap.getWidth() > stickerEraseActivity1.viewWidth || StickerEraseActivity.sourceBitmap.getHeight() > stickerEraseActivity1.viewHeight || (StickerEraseActivity.sourceBitmap.getWidth() < stickerEraseActivity1.viewWidth && StickerEraseActivity.sourceBitmap.getHeight() < stickerEraseActivity1.viewHeight)) {
                    StickerEraseActivity.sourceBitmap = BitmapUtils.resizeBitmap(StickerEraseActivity.sourceBitmap, stickerEraseActivity1.viewWidth, stickerEraseActivity1.viewHeight);
                }
            }
            Thread.sleep(1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            stickerEraseActivity1.importFailed = true;
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
    }
}
