/*
 * Handles two buttons of the suit eraser, chosen by mode. Mode 0 only swaps the image container
 * background to a pattern. Any other mode finishes editing: when no touch is in progress it builds
 * the mask, can tint the preview, and starts a save task. It then resets the tool state, snapshots
 * the rendered container, crops the snapshot to its visible pixels and hands the result to
 * Getphoto.mainImage through SharedState, then closes both the camera and the eraser activities.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BrushView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

import java.util.Objects;

public final class EraseClickListener implements View.OnClickListener {

        /**
         * 0 selects the background swap; any other value runs the finish path.
         */
        public final int mode;
        public final SuitEraseActivity eraser;

        public EraseClickListener(SuitEraseActivity suitEraseActivity, int mode) {
            this.mode = mode;
            eraser = suitEraseActivity;
        }

        @Override
        public final void onClick(View view) {
            int mode = this.mode;
            SuitEraseActivity suitEraseActivity = this.eraser;
            switch (mode) {
                case 0:
                    Bitmap bitmap = SuitEraseActivity.maskBitmap;
                    Objects.requireNonNull(suitEraseActivity, "this$0");
                    View container = suitEraseActivity.imageContainer;
                    Objects.requireNonNull(container);
                    container.setBackgroundResource(R.drawable.pattern);
                    return;
                default:
                    Bitmap maskBitmap = SuitEraseActivity.maskBitmap;
                    Objects.requireNonNull(suitEraseActivity, "this$0");
                    // touchState 0 is the only case that rebuilds the mask and saves; other values
                    // go straight to the reset and snapshot below.
                    if (suitEraseActivity.touchState == 0) {
                        // Tool 2 gets a preview pass. After redrawAll(true) and buildMask, an
                        // immutable copy of editBitmap is taken. The original image is then drawn
                        // on editCanvas and washed with green at alpha 150 of 255 (about 59
                        // percent). Finally the copy is drawn on top, so the tinted original shows
                        // through only where the copy is transparent.
                        if (suitEraseActivity.tool == 2) {
                            suitEraseActivity.redrawAll(true);
                            suitEraseActivity.buildMask();
                            Bitmap workBitmap = suitEraseActivity.editBitmap;
                            Objects.requireNonNull(workBitmap);
                            Bitmap configSource = suitEraseActivity.editBitmap;
                            Objects.requireNonNull(configSource);
                            Bitmap bmp = workBitmap.copy(configSource.getConfig(), false);
                            Canvas canvas = suitEraseActivity.editCanvas;
                            Objects.requireNonNull(canvas);
                            Bitmap texture = suitEraseActivity.originalBitmap;
                            Objects.requireNonNull(texture);
                            canvas.drawBitmap(texture, 0.0F, 0.0F, null);
                            Canvas tintCanvas = suitEraseActivity.editCanvas;
                            Objects.requireNonNull(tintCanvas);
                            tintCanvas.drawColor(Color.argb(150, 0, 255, 20));
                            Canvas overlayCanvas = suitEraseActivity.editCanvas;
                            Objects.requireNonNull(overlayCanvas);
                            overlayCanvas.drawBitmap(bmp, 0.0F, 0.0F, null);
                        } else {
                            suitEraseActivity.buildMask();
                        }
                        // SaveTask is an inner class, so it is created through this activity
                        // instance; it runs with no arguments.
                        suitEraseActivity.new SaveTask().execute(new String[0]);
                    }
                    // Tool state returns to 0 with brush mode 0; invalidate asks the brush view to
                    // redraw with that mode.
                    suitEraseActivity.resetTools();
                    suitEraseActivity.highlightTool(0);
                    suitEraseActivity.tool = 0;
                    BrushView brushView = suitEraseActivity.brushView;
                    Objects.requireNonNull(brushView);
                    brushView.setMode(0);
                    BrushView brushViewToRedraw = suitEraseActivity.brushView;
                    Objects.requireNonNull(brushViewToRedraw);
                    brushViewToRedraw.invalidate();
                    View cacheContainer = suitEraseActivity.imageContainer;
                    Objects.requireNonNull(cacheContainer);
                    // The container is rendered into its drawing cache, copied with createBitmap,
                    // and the cache is destroyed. Later code reads only the copy, so it stays
                    // usable after destroyDrawingCache.
                    cacheContainer.setDrawingCacheEnabled(true);
                    View buildContainer = suitEraseActivity.imageContainer;
                    Objects.requireNonNull(buildContainer);
                    buildContainer.buildDrawingCache();
                    View readContainer = suitEraseActivity.imageContainer;
                    Objects.requireNonNull(readContainer);
                    Bitmap drawingCache = readContainer.getDrawingCache();
                    Bitmap snapshot = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    Objects.requireNonNull(snapshot, "createBitmap(src, 0, 0, src.width, src.height)");
                    View destroyContainer = suitEraseActivity.imageContainer;
                    Objects.requireNonNull(destroyContainer);
                    destroyContainer.destroyDrawingCache();
                    // Bounding box of all pixels that are not fully transparent
                    int left = Integer.MAX_VALUE;
                    int top = Integer.MAX_VALUE;
                    int right = -1;
                    int bottom = -1;
                    int height = snapshot.getHeight();
                    // Both loops test their bound first, so a zero-width or zero-height snapshot
                    // leaves the box empty.
                    if (height > 0) {
                        int nextRow = 0;
                        do {
                            int y = nextRow++;
                            int width = snapshot.getWidth();
                            if (width > 0) {
                                int nextColumn = 0;
                                do {
                                    int x = nextColumn;
                                    nextColumn++;
                                    // The alpha channel is the top byte of the ARGB int: for
                                    // 0x80FF0000 the shift and mask give 0x80, that is 128.
                                    int alpha = (snapshot.getPixel(x, y) >> 24) & 255;
                                    if (alpha > 0) {
                                        if (x < left) {
                                            left = x;
                                        }
                                        if (x > right) {
                                            right = x;
                                        }
                                        if (y < top) {
                                            top = y;
                                        }
                                        if (y > bottom) {
                                            bottom = y;
                                        }
                                    }
                                } while (nextColumn < width);
                            }
                        } while (nextRow < height);
                    }
                    Bitmap cropped = null;
                    // If no pixel is above alpha 0, right stays -1 and left stays
                    // Integer.MAX_VALUE, so cropped stays null. Otherwise the bounds are
                    // inclusive: visible columns 10 to 19 give width 19 - 10 + 1 = 10.
                    if (!(right < left || bottom < top)) {
                        cropped = Bitmap.createBitmap(snapshot, left, top, (right - left) + 1, (bottom - top) + 1);
                    }
                    // The cropped bitmap, which may be null, becomes the shared background, and
                    // any shared sticker is cleared before it is shown in Getphoto.mainImage.
                    SharedState.backgroundBitmap = cropped;
                    SharedState.stickerBitmap = null;
                    Getphoto.mainImage.setImageBitmap(SharedState.backgroundBitmap);
                    Activity camActivity = CamActivity.activity;
                    // If CamActivity.activity is unset, requireNonNull raises
                    // NullPointerException.
                    if (camActivity == null) {
                        Objects.requireNonNull(camActivity, "flb");
                        throw null;
                    }
                    // Both the camera activity and the eraser are finished, camera first.
                    camActivity.finish();
                    suitEraseActivity.finish();
                    return;
            }
        }
    }
