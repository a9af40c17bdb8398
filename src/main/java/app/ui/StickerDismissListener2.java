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

    public StickerDismissListener2(StickerEraseActivity stickerEraseActivity1) {
        this.activity = stickerEraseActivity1;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onDismiss(DialogInterface dialogInterface) {
        StickerEraseActivity stickerEraseActivity1 = this.activity;
        // A failed load ends the activity before any view is created.
        if (stickerEraseActivity1.importFailed) {
            Toast.makeText(stickerEraseActivity1, stickerEraseActivity1.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            stickerEraseActivity1.finish();
            return;
        }
        stickerEraseActivity1.eraseView = new EraseOverlayView(stickerEraseActivity1);
        stickerEraseActivity1.maskView = new ImageView(stickerEraseActivity1);
        stickerEraseActivity1.eraseView.setImageBitmap(StickerEraseActivity.sourceBitmap);
        ImageView imageView = stickerEraseActivity1.maskView;
        Bitmap bitmap = StickerEraseActivity.sourceBitmap;
        Paint paint = new Paint();
        // Opaque green, then alpha 80 of 255, about 31%.
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        // Must match the 42dp border used when padding sourceBitmap so the preview lines up with
        // the erase view's image.
        int padding = BitmapUtils.dpToPx(stickerEraseActivity1, 42.0f);
        Bitmap createBitmap = Bitmap.createBitmap(StickerEraseActivity.sourceWidth + padding + padding, StickerEraseActivity.sourceHeight + padding + padding, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        float f = (float) padding;
        canvas.drawBitmap(stickerEraseActivity1.originalBitmap, f, f, (Paint) null);
        // The tint covers only the original image area; the border stays transparent.
        canvas.drawRect(f, f, (float) (StickerEraseActivity.sourceWidth + padding), (float) (StickerEraseActivity.sourceHeight + padding), paint);
        Bitmap createBitmap2 = Bitmap.createBitmap(StickerEraseActivity.sourceWidth + padding + padding, StickerEraseActivity.sourceHeight + padding + padding, bitmap.getConfig());
        Canvas canvas2 = new Canvas(createBitmap2);
        canvas2.drawColor(Color.TRANSPARENT);
        canvas2.drawBitmap(stickerEraseActivity1.originalBitmap, f, f, (Paint) null);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        StickerEraseActivity.patternShader = new BitmapShader(BitmapUtils.resizeBitmap(createBitmap2, stickerEraseActivity1.viewWidth, stickerEraseActivity1.viewHeight), tileMode, tileMode);
        imageView.setImageBitmap(BitmapUtils.resizeBitmap(createBitmap, stickerEraseActivity1.viewWidth, stickerEraseActivity1.viewHeight));
        // Editing stays off in mode 0 while views and listeners are set up, and is enabled with
        // mode 1 only at the end.
        stickerEraseActivity1.eraseView.setEditable(false);
        stickerEraseActivity1.eraseView.setMODE(0);
        stickerEraseActivity1.eraseView.invalidate();
        stickerEraseActivity1.offsetSeekBar.setProgress(225);
        stickerEraseActivity1.brushSizeSeekBar.setProgress(18);
        stickerEraseActivity1.thresholdSeekBar.setProgress(20);
        // Cleared first so views never stack; the preview is added before eraseView, so eraseView
        // draws on top.
        stickerEraseActivity1.canvasContainer.removeAllViews();
        stickerEraseActivity1.canvasContainer.setScaleX(1.0f);
        stickerEraseActivity1.canvasContainer.setScaleY(1.0f);
        stickerEraseActivity1.canvasContainer.addView(stickerEraseActivity1.maskView);
        stickerEraseActivity1.canvasContainer.addView(stickerEraseActivity1.eraseView);
        stickerEraseActivity1.eraseView.invalidate();
        // The preview stays in the layout but is GONE until shown.
        stickerEraseActivity1.maskView.setVisibility(View.GONE);
        stickerEraseActivity1.eraseView.setUndoRedoListener(new UndoRedoListener(stickerEraseActivity1));
        StickerEraseActivity.sourceBitmap.recycle();
        stickerEraseActivity1.eraseView.setActionListener(new EraseActionListener(stickerEraseActivity1));
        stickerEraseActivity1.showToolPanel(R.id.relativeLayoutEraser);
        stickerEraseActivity1.eraseView.setEditable(true);
        // Removing the layout's touch listener leaves touches to its child views.
        stickerEraseActivity1.canvasContainer.setOnTouchListener((View.OnTouchListener) null);
        stickerEraseActivity1.eraseView.setMODE(1);
        stickerEraseActivity1.eraseView.invalidate();
    }
}
