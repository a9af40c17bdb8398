/*
 * Reacts to a dialog's dismissal by checking importFailed, which StickerPrepareTask sets. On a
 * failed import it shows an error toast and finishes the activity. Otherwise it builds the erase
 * overlay and a mask image and renders two padded copies of originalBitmap. One copy is tinted
 * green for the mask and the other becomes a repeating shader. It then resets the seek bars,
 * rebuilds canvasContainer with the mask beneath the erase view, wires the undo/redo and action
 * listeners, and opens the eraser panel in editable mode 1.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseActionListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.UndoRedoListener;

public final class StickerDismissListener implements DialogInterface.OnDismissListener {
    public final StickerEraseActivity activity;

    public StickerDismissListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDismiss(DialogInterface dialog) {
        StickerEraseActivity a = activity;
        if (a.importFailed) {
            Toast.makeText(a, a.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            a.finish();
            return;
        }
        a.eraseView = new EraseOverlayView(a);
        a.maskView = new ImageView(a);
        a.eraseView.setImageBitmap(StickerEraseActivity.sourceBitmap);
        ImageView targetView = a.maskView;
        Bitmap imageBitmap = StickerEraseActivity.sourceBitmap;
        Paint markerPaint = new Paint();
        markerPaint.setColor(Color.GREEN);
        markerPaint.setAlpha(80);

        // Uses the same 42 dp padding as StickerPrepareTask, so each padded bitmap is sourceWidth
        // + 2·padding by sourceHeight + 2·padding. For example, a 400×300 image with padding of
        // 126 px gives 652×552.
        int padding = BitmapUtils.dpToPx(a, 42f);
        Bitmap captureBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceWidth + padding + padding, StickerEraseActivity.sourceHeight + padding + padding, imageBitmap.getConfig());
        Canvas canvas = new Canvas(captureBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(a.originalBitmap, padding, padding, null);
        // The green rectangle at alpha 80 covers only the image area, so the padded border stays
        // transparent.
        canvas.drawRect(padding, padding, StickerEraseActivity.sourceWidth + padding, StickerEraseActivity.sourceHeight + padding, markerPaint);

        Bitmap paddedBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceWidth + padding + padding, StickerEraseActivity.sourceHeight + padding + padding, imageBitmap.getConfig());
        Canvas paddedCanvas = new Canvas(paddedBitmap);
        paddedCanvas.drawColor(Color.TRANSPARENT);
        paddedCanvas.drawBitmap(a.originalBitmap, padding, padding, null);
        // The untinted padded copy is scaled to the view size and stored as a static shader tiled
        // in both directions.
        StickerEraseActivity.patternShader = new BitmapShader(BitmapUtils.resizeBitmap(paddedBitmap, a.viewWidth, a.viewHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        targetView.setImageBitmap(BitmapUtils.resizeBitmap(captureBitmap, a.viewWidth, a.viewHeight));
        a.eraseView.setEditable(false);
        a.eraseView.setMODE(0);
        a.eraseView.invalidate();
        a.offsetSeekBar.setProgress(225);
        a.brushSizeSeekBar.setProgress(18);
        a.thresholdSeekBar.setProgress(20);
        a.canvasContainer.removeAllViews();
        a.canvasContainer.setScaleX(1.0f);
        a.canvasContainer.setScaleY(1.0f);
        // The mask is added first, so the erase view is stacked above it. The mask is hidden right
        // afterwards.
        a.canvasContainer.addView(a.maskView);
        a.canvasContainer.addView(a.eraseView);
        a.eraseView.invalidate();
        a.maskView.setVisibility(View.GONE);
        a.eraseView.setUndoRedoListener(new UndoRedoListener(a));
        // Recycled only after its config has been used for both padded bitmaps.
        StickerEraseActivity.sourceBitmap.recycle();
        a.eraseView.setActionListener(new EraseActionListener(a));
        a.showToolPanel(R.id.relativeLayoutEraser);
        // Editing is off while the view is set up in mode 0 and is turned back on here, before
        // mode 1. The container's own touch listener is cleared.
        a.eraseView.setEditable(true);
        a.canvasContainer.setOnTouchListener(null);
        a.eraseView.setMODE(1);
        a.eraseView.invalidate();

    }
}
