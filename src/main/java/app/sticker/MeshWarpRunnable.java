package app.sticker;

import android.graphics.PointF;
import android.graphics.RectF;

import elements.CanvasElement;
import elements.ImageElement;

/**
 * Bends each sticker's sides at three rows (top, upper quarter, middle), once per unit of
 * strength, after restoring the mesh.
 */
public final class MeshWarpRunnable implements Runnable{

    public final StickerView.DeformHolder owner;
    public final float centerX, centerY;
    public final int strength;

    public MeshWarpRunnable(StickerView.DeformHolder owner, int strength, float centerX, float centerY){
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
                final PointF point = ((ImageElement)sticker).center;
                final RectF dst = new RectF();
                final RectF src = new RectF();
                src.set(0.0f,0.0f, sticker.getWidth(), sticker.getHeight());
                ((ImageElement)sticker).matrix.mapRect(dst,src);
                // Integer division: a radius of 25 gives a corner of 12.
                int corner = ((ImageElement) sticker).radius/2;
                // Halfway from the left edge to the center, and the next line a quarter of the
                // way. With left 100 and center 300 they are 200 and 150.
                float leftTopExchangeX = (dst.left+point.x)/2;
                float leftTopExchangeQuateX = dst.left+(leftTopExchangeX-dst.left)/2;
                // vertical middle of the bounds and the point halfway between top and middle
                float middleY = (dst.bottom+dst.top)/2;
                // With top 0 and bottom 400, middleY is 200 and upperQuarterY is 100.
                float upperQuarterY = (middleY-dst.top)/2+dst.top;
                // Mirrors the left side. With center 300 and right 500 these are 400 and 450.
                float rightBottomExchangeX = (point.x+dst.right)/2;
                float rightBottomExchangeQuateX = dst.right-((dst.right-rightBottomExchangeX)/2);
                for(int i=0;i<Math.abs(strength);++i) {
                    // Positive strength drags right-side points left by corner and left-side
                    // points right. Negative strength drags them outward. Weights rise from 0.002
                    // at the top to 0.007 at mid-height, so the middle moves most on each pass.
                    if (strength > 0) {
                        view.deformWrapper.forwardDeform(dst.right,
                                dst.top,
                                dst.right-corner,
                                dst.top,
                                centerY,centerX,((ImageElement) sticker).radius,0.002f);
                        view.deformWrapper.forwardDeform(rightBottomExchangeQuateX,
                                upperQuarterY,
                                rightBottomExchangeQuateX-corner,
                                upperQuarterY,
                                centerY,centerX,((ImageElement) sticker).radius,0.005f);
                        view.deformWrapper.forwardDeform(rightBottomExchangeX,
                                middleY,
                                rightBottomExchangeX-corner,
                                middleY,
                                centerY,centerX,((ImageElement) sticker).radius,0.007f);
                        view.deformWrapper.forwardDeform(dst.left,
                                dst.top,
                                dst.left+corner,
                                dst.top,
                                centerY,centerX,((ImageElement) sticker).radius,0.002f);
                        view.deformWrapper.forwardDeform(leftTopExchangeQuateX,
                                upperQuarterY,
                                leftTopExchangeQuateX+corner,
                                upperQuarterY,
                                centerY,centerX,((ImageElement) sticker).radius,0.005f);
                        view.deformWrapper.forwardDeform(leftTopExchangeX,
                                middleY,
                                leftTopExchangeX+corner,
                                middleY,
                                centerY,centerX,((ImageElement) sticker).radius,0.007f);
                    }
                    else {
                        view.deformWrapper.forwardDeform(dst.right,
                                dst.top,
                                dst.right+corner,
                                dst.top,
                                centerY,centerX,((ImageElement) sticker).radius,0.002f);
                        view.deformWrapper.forwardDeform(rightBottomExchangeQuateX,
                                upperQuarterY,
                                rightBottomExchangeQuateX+corner,
                                upperQuarterY,
                                centerY,centerX,((ImageElement) sticker).radius,0.005f);
                        view.deformWrapper.forwardDeform(rightBottomExchangeX,
                                middleY,
                                rightBottomExchangeX+corner,
                                middleY,
                                centerY,centerX,((ImageElement) sticker).radius,0.007f);
                        // Unlike the other negative drags, this one starts at left+corner and ends
                        // on the edge.
                        view.deformWrapper.forwardDeform(dst.left+corner,
                                dst.top,
                                dst.left,
                                dst.top,
                                centerY,centerX,((ImageElement) sticker).radius,0.002f);
                        view.deformWrapper.forwardDeform(leftTopExchangeQuateX,
                                upperQuarterY,
                                leftTopExchangeQuateX-corner,
                                upperQuarterY,
                                centerY,centerX,((ImageElement) sticker).radius,0.005f);
                        view.deformWrapper.forwardDeform(leftTopExchangeX,
                                middleY,
                                leftTopExchangeX-corner,
                                middleY,
                                centerY,centerX,((ImageElement) sticker).radius,0.007f);
                    }
                }
            }
        }
    }

}
