/*
 * Handles the result of an AmbilWarnaDialog for a SplashLayout. On OK it stores the color and
 * draws sourceBitmap through a translucent tint onto the bitmap returned by layout.copyBitmap,
 * then hands that bitmap to splashView as its overlay and refreshes it. On cancel it only shows a
 * toast.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final SplashLayout layout;

    public ColorPickerCallback(SplashLayout layout) {
        this.layout = layout;
    }

    // Tints a fresh copy of the source bitmap with the picked color
    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        SplashLayout.selectedColor = color;
        // SRC_ATOP paints the color only where the source pixels are not transparent, so the tint
        // follows the image's shape.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(SplashLayout.selectedColor, PorterDuff.Mode.SRC_ATOP);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        // Alpha 90 of 255, about 35%, keeps the tinted draw partly see-through over the copy.
        paint.setAlpha(90);
        SplashLayout.coloredBitmap = layout.copyBitmap(SplashLayout.sourceBitmap);
        new Canvas(SplashLayout.coloredBitmap).drawBitmap(SplashLayout.sourceBitmap, 0.0F, 0.0F, paint);
        SplashLayout.splashView.overlayBitmap = SplashLayout.coloredBitmap;
        // matrixValues is refilled from drawMatrix before refresh runs.
        SplashLayout.splashView.drawMatrix.getValues(SplashLayout.splashView.matrixValues);
        SplashLayout.splashView.refresh();
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
        Toast.makeText(layout.getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
    }
}
