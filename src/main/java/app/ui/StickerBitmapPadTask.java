/*
 * Prepares StickerEraseActivity.sourceBitmap. It keeps a mutable copy as originalBitmap and
 * records the unpadded size in sourceWidth and sourceHeight. It then replaces the source with a
 * padded version, scaled to the view when needed. A null source or any thrown error sets
 * importFailed, which StickerDismissListener2 checks when the dialog is dismissed.
 */
package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

/**
 * Copies and pads sourceBitmap for StickerEraseActivity, dismissing the progress dialog on every
 * path.
 */
public final class StickerBitmapPadTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;

    public StickerBitmapPadTask(StickerEraseActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = this.dialog;
        StickerEraseActivity activity = this.activity;
        try {
            if (StickerEraseActivity.sourceBitmap == null) {
                activity.importFailed = true;
            } else {
                // The copy is taken before padding; StickerDismissListener2 later draws it inside
                // its own padded canvases.
                activity.originalBitmap = StickerEraseActivity.sourceBitmap.copy(StickerEraseActivity.sourceBitmap.getConfig(), true);
                // Pad the bitmap by 42dp on every side
                int padding = BitmapUtils.dpToPx(activity, 42.0f);
                // Unpadded sizes are saved so StickerDismissListener2 can rebuild the same padded
                // dimensions.
                StickerEraseActivity.sourceWidth = StickerEraseActivity.sourceBitmap.getWidth();
                StickerEraseActivity.sourceHeight = StickerEraseActivity.sourceBitmap.getHeight();
                // For a 500x400 source with 42dp = 126 px (density 3), the new bitmap is 752x652,
                // and the source is drawn at (126, 126).
                Bitmap paddedBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceBitmap.getWidth() + padding + padding, StickerEraseActivity.sourceBitmap.getHeight() + padding + padding, StickerEraseActivity.sourceBitmap.getConfig());
                Canvas canvas = new Canvas(paddedBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                float f = (float) padding;
                canvas.drawBitmap(StickerEraseActivity.sourceBitmap, f, f, null);
                StickerEraseActivity.sourceBitmap = paddedBitmap;
                // The bitmap is resized when it is wider or taller than the view, or smaller in
                // both directions. With a 1080x1500 view: 752x652 is scaled up, 1200x900 is scaled
                // down, and 900x1500 matches one side exactly and is kept.
                if (paddedBitmap.getWidth() > activity.viewWidth || StickerEraseActivity.sourceBitmap.getHeight() > activity.viewHeight || (StickerEraseActivity.sourceBitmap.getWidth() < activity.viewWidth && StickerEraseActivity.sourceBitmap.getHeight() < activity.viewHeight)) {
                    StickerEraseActivity.sourceBitmap = BitmapUtils.resizeBitmap(StickerEraseActivity.sourceBitmap, activity.viewWidth, activity.viewHeight);
                }
            }
            Thread.sleep(1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            activity.importFailed = true;
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
    }
}
