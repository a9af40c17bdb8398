/*
 * On dismissal, either quits with an import-error toast when importFailed is set, or assembles the
 * editor. The editor has an EraseOverlayView over the padded sourceBitmap and, under it, a hidden
 * ImageView mask showing the original with a green tint. The method also sets a repeat-tiled
 * shader from an untinted padded copy, resets the three seek bars and wires the undo/redo and
 * erase callbacks.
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

import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseOverlayView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.EraseActionListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.UndoRedoListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;

/**
 * Builds the eraser screen of StickerEraseActivity from the bitmaps and sizes stored on the
 * activity once the dialog closes.
 */
public final class StickerDismissListener2 implements DialogInterface.OnDismissListener {
    public final StickerEraseActivity activity;

    public StickerDismissListener2(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onDismiss(DialogInterface dialogInterface) {
        StickerEraseActivity activity = this.activity;
        if (activity.importFailed) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        activity.eraseView = new EraseOverlayView(activity);
        activity.maskView = new ImageView(activity);
        // This is the padded, possibly resized bitmap that StickerBitmapPadTask produced.
        activity.eraseView.setImageBitmap(StickerEraseActivity.sourceBitmap);
        ImageView imageView = activity.maskView;
        Bitmap bitmap = StickerEraseActivity.sourceBitmap;
        Paint paint = new Paint();
        // Opaque green, then alpha 80 of 255, about 31%.
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        // Uses the same 42dp as StickerBitmapPadTask, so with the saved unpadded size both
        // canvases get the padded dimensions; for example, 500x400 with 126 px padding gives
        // 752x652.
        int padding = BitmapUtils.dpToPx(activity, 42.0f);
        Bitmap captureBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceWidth + padding + padding, StickerEraseActivity.sourceHeight + padding + padding, bitmap.getConfig());
        Canvas canvas = new Canvas(captureBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        float f = (float) padding;
        canvas.drawBitmap(activity.originalBitmap, f, f, null);
        // The tint covers only the original picture, from (padding, padding) to (sourceWidth +
        // padding, sourceHeight + padding), leaving the border clear.
        canvas.drawRect(f, f, (float) (StickerEraseActivity.sourceWidth + padding), (float) (StickerEraseActivity.sourceHeight + padding), paint);
        // A second padded copy without the tint becomes the shader source, scaled to viewWidth x
        // viewHeight like the mask.
        Bitmap paddedBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceWidth + padding + padding, StickerEraseActivity.sourceHeight + padding + padding, bitmap.getConfig());
        Canvas paddedCanvas = new Canvas(paddedBitmap);
        paddedCanvas.drawColor(Color.TRANSPARENT);
        paddedCanvas.drawBitmap(activity.originalBitmap, f, f, null);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        StickerEraseActivity.patternShader = new BitmapShader(BitmapUtils.resizeBitmap(paddedBitmap, activity.viewWidth, activity.viewHeight), tileMode, tileMode);
        imageView.setImageBitmap(BitmapUtils.resizeBitmap(captureBitmap, activity.viewWidth, activity.viewHeight));
        activity.eraseView.setEditable(false);
        activity.eraseView.setMODE(0);
        activity.eraseView.invalidate();
        // Starting slider positions. ThresholdSeekBarListener adds 10 to thresholdSeekBar's value,
        // so 20 yields threshold 30 once it is applied.
        activity.offsetSeekBar.setProgress(225);
        activity.brushSizeSeekBar.setProgress(18);
        activity.thresholdSeekBar.setProgress(20);
        // Clearing the container and resetting its scale to 1 drops earlier views and zoom; add
        // order then puts the mask below and the erase view on top.
        activity.canvasContainer.removeAllViews();
        activity.canvasContainer.setScaleX(1.0f);
        activity.canvasContainer.setScaleY(1.0f);
        activity.canvasContainer.addView(activity.maskView);
        activity.canvasContainer.addView(activity.eraseView);
        activity.eraseView.invalidate();
        activity.maskView.setVisibility(View.GONE);
        activity.eraseView.setUndoRedoListener(new UndoRedoListener(activity));
        StickerEraseActivity.sourceBitmap.recycle();
        activity.eraseView.setActionListener(new EraseActionListener(activity));
        activity.showToolPanel(R.id.relativeLayoutEraser);
        activity.eraseView.setEditable(true);
        // The container's touch listener is removed, and the erase view is made editable and
        // switched from mode 0 to mode 1.
        activity.canvasContainer.setOnTouchListener(null);
        activity.eraseView.setMODE(1);
        activity.eraseView.invalidate();
    }
}
