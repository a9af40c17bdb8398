package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity1;

/**
 * Copies and pads sourceBitmap for StickerEraseActivity1, dismissing the progress dialog on every
 * path.
 */
public final class StickerBitmapPadTask implements Runnable {
    public final StickerEraseActivity1 activity;
    public final ProgressDialog dialog;

    public StickerBitmapPadTask(StickerEraseActivity1 stickerEraseActivity1, ProgressDialog progressDialog) {
        this.activity = stickerEraseActivity1;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = this.dialog;
        StickerEraseActivity1 stickerEraseActivity1 = this.activity;
        try {
            if (StickerEraseActivity1.sourceBitmap == null) {
                // A missing source is reported through loadFailed, which is set before the dialog
                // is dismissed.
                stickerEraseActivity1.loadFailed = true;
            } else {
                // Mutable copy of the unpadded image; originalWidth and originalHeight below keep
                // its size.
                stickerEraseActivity1.originalBitmap = StickerEraseActivity1.sourceBitmap.copy(StickerEraseActivity1.sourceBitmap.getConfig(), true);
                // Pad the bitmap by 42dp on every side
                int padding = ListOwner.dpToPx(stickerEraseActivity1, 42.0f);
                StickerEraseActivity1.originalWidth = StickerEraseActivity1.sourceBitmap.getWidth();
                StickerEraseActivity1.originalHeight = StickerEraseActivity1.sourceBitmap.getHeight();
                // Transparent border of padding on every side: if dpToPx gives 84, a 500x400
                // source becomes 668x568.
                Bitmap createBitmap = Bitmap.createBitmap(StickerEraseActivity1.sourceBitmap.getWidth() + padding + padding, StickerEraseActivity1.sourceBitmap.getHeight() + padding + padding, StickerEraseActivity1.sourceBitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(0);
                float f = (float) padding;
                canvas.drawBitmap(StickerEraseActivity1.sourceBitmap, f, f, (Paint) null);
                StickerEraseActivity1.sourceBitmap = createBitmap;
                // Rescaled when larger than the view on either axis or smaller on both; matching
                // one axis exactly while smaller on the other is left as is.
                if (createBitmap.getWidth() > stickerEraseActivity1.viewWidth || StickerEraseActivity1.sourceBitmap.getHeight() > stickerEraseActivity1.viewHeight || (StickerEraseActivity1.sourceBitmap.getWidth() < stickerEraseActivity1.viewWidth && StickerEraseActivity1.sourceBitmap.getHeight() < stickerEraseActivity1.viewHeight)) {
                    StickerEraseActivity1.sourceBitmap = ListOwner.resizeBitmap(StickerEraseActivity1.sourceBitmap, stickerEraseActivity1.viewWidth, stickerEraseActivity1.viewHeight);
                }
            }
            Thread.sleep(1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            stickerEraseActivity1.loadFailed = true;
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
    }
}
