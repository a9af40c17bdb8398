package app.sticker;

import android.graphics.PointF;
import android.graphics.RectF;

import elements.CanvasElement;
import elements.ImageElement;

/**
 * Pulls the left and right edges of each sticker sideways at the height of its center, once per
 * unit of strength.
 */
public final class EdgeWarpRunnable implements Runnable{

    public final StickerView.DeformHolder owner;
    public final float centerX, centerY;
    public final int strength;

    public EdgeWarpRunnable(StickerView.DeformHolder owner, int strength, float centerX, float centerY){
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
                // Every sticker must be an ImageElement, or this cast throws ClassCastException.
                final PointF point = ((ImageElement)sticker).center;
                final RectF dst = new RectF();
                final RectF src = new RectF();
                src.set(0.0f,0.0f, sticker.getWidth(), sticker.getHeight());
                ((ImageElement)sticker).matrix.mapRect(dst,src);
                // Strength 0 skips the loop and leaves the mesh as restored.
                for(int i=0;i<Math.abs(strength);++i) {
                    // Positive strength drags the right edge from right-20 to right+20 and the
                    // left edge from left+20 to left-20, widening the sticker. Negative strength
                    // swaps each start and end, narrowing it.
                    if (strength > 0) {
                        view.deformWrapper.forwardDeform(dst.right-20,
                                point.y,
                                dst.right+20,
                                point.y,
                                centerX,centerY,
                                ((ImageElement) sticker).radius,
                                0.01f);
                        view.deformWrapper.forwardDeform(dst.left+20,
                                point.y,
                                dst.left-20,
                                point.y,
                                centerX,centerY,
                                ((ImageElement) sticker).radius,
                                0.01f);
                    }
                    else {
                        view.deformWrapper.forwardDeform(dst.right+20,
                                point.y,
                                dst.right-20,
                                point.y,
                                centerX,centerY,
                                ((ImageElement) sticker).radius,
                                0.01f);
                        view.deformWrapper.forwardDeform(dst.left-20,
                                point.y,
                                dst.left+20,
                                point.y,
                                centerX,centerY,
                                ((ImageElement) sticker).radius,
                                0.01f);
                    }
                }
            }
        }
    }
}
