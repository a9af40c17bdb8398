/*
 * Scales the blur screen's source bitmap to fit the display, then builds the preview view from it,
 * centers it in the main layout and switches the panels to the editing state. It reads and writes
 * several SuitBlur fields and SharedState.photoCount, so it must run after originalBitmap and
 * dirtyCount are set.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitBlur;

public final class BlurSetupRunnable implements Runnable {
    public final SuitBlur blur;

    public BlurSetupRunnable(SuitBlur blur) {
        this.blur = blur;
    }
    @Override
    public void run() {
        SuitBlur blur = this.blur;
        // viewHeight takes the screen width in pixels and viewWidth takes dirtyCount; they become
        // the width and height of the layout params below.
        blur.viewHeight = blur.getResources().getDisplayMetrics().widthPixels;
        blur.viewWidth = blur.dirtyCount;
        // Fit the bitmap to the screen width, capped at the available height
        int m = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: screen width 1080 and a 2000x3000 bitmap give n = 1080*3000/2000 = 1620; if
        // viewWidth is 1400, the height is capped at 1400.
        int n = m * blur.originalBitmap.getHeight() / blur.originalBitmap.getWidth();
        if(n <= blur.viewWidth){
            System.out.println("Height n"+n);
            SharedState.photoCount=n;
        }else{
            System.out.println("Height m"+blur.viewWidth);
            SharedState.photoCount=blur.viewWidth;
        }
        // The width is recovered from the chosen height by the bitmap's aspect ratio and rounded
        // up: 1400*2000/3000 = 933.3 gives 934.
        blur.dirtyFlag = (int) Math.ceil((float) SharedState.photoCount * blur.originalBitmap.getWidth() / blur.originalBitmap.getHeight());
        blur.originalBitmap = Bitmap.createScaledBitmap(blur.originalBitmap, blur.dirtyFlag, SharedState.photoCount, false);
        blur.canvasView = new BlurPreviewView(blur, blur.originalBitmap, blur.dirtyFlag, SharedState.photoCount,  blur.viewHeight,  blur.viewWidth);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(blur.viewHeight, blur.viewWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        blur.canvasView.setLayoutParams(params);
        blur.mainLayout.addView(blur.canvasView);
        blur.canvasView.setMode(2);
        blur.canvasView.setCircleSpace(50);
        blur.canvasView.setOnTouchListener(null);
        blur.canvasView.setMode(0);
        blur.mainPanel.setVisibility(View.VISIBLE);
        blur.barsPanel.setVisibility(View.VISIBLE);
        blur.altPanel.setVisibility(View.GONE);
    }
}
