package app.sticker;

import android.graphics.PointF;
import android.util.Log;

import elements.CanvasElement;
import elements.ImageElement;

/**
 * Each run restores the mesh first, so runs with the same strength give the same result instead of
 * adding up.
 */
public final class BloatDeformRunnable implements Runnable {

    public final StickerView.DeformHolder owner;
    public final float centerX, centerY;
    public final int strength;

    public BloatDeformRunnable(StickerView.DeformHolder owner, int strength, float centerX, float centerY){
        this.owner = owner;
        this.strength =strength;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        if (this.owner.stickerView.deformWrapper != null){
            //restore mesh filter first
            this.owner.stickerView.deformWrapper.nativeRestore(this.owner.stickerView.deformWrapper.mNativeAddress);
            final StickerView view = this.owner.stickerView;
            for (final CanvasElement sticker: view.stickerLayout.getStickers()){
                // Every sticker in the layout must be an ImageElement, or this cast throws
                // ClassCastException.
                final PointF point = ((ImageElement)sticker).center;
                Log.i("CURRENT",""+ strength);
                // One deform pass of weight 0.03 per unit of strength: 3 gives three bloat passes,
                // -3 three wrinkle passes, 0 leaves the mesh as restored.
                for(int i=0;i<Math.abs(strength);++i) {
                    if (strength > 0)
                        view.deformWrapper.nativeBloatDeform(view.deformWrapper.mNativeAddress, point.x, point.y, centerX, centerY, sticker.getWidth() / 2, 0.03f);
                    else if (strength < 0)
                        view.deformWrapper.nativeWrinkleDeform(view.deformWrapper.mNativeAddress, point.x, point.y, centerX, centerY, sticker.getWidth() / 2, 0.03f);
                }
            }
        }
    }

}
