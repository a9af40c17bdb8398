/*
 * Lets the user edit the sticker image from SharedState on top of a blurred copy of it, and then
 * hand the result back or save it. onCreate finds the views and wires the tool buttons, sliders
 * and undo/redo/reset, and it computes the first blurred background. The shared static preview
 * canvasView does the actual editing: tool buttons switch its mode, and undo/redo/reset move its
 * historyIndex over its history snapshots. Its setup waits for the first global layout. Every
 * finishing path (import, done, the back dialog's save) renders mainLayout into a bitmap. Import
 * passes that bitmap back through SharedState.stickerBitmap to a screen picked by
 * SharedState.offsetX, while done and save put it in SharedState.eraseBitmap and write it to the
 * gallery.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.BlurLayoutListener;
import app.ui.ScanCompletedListener;
import app.ui.BlurPreviewView;
import app.ui.BlurSetupRunnable;
import app.ui.SharedState;
import androidx.appcompat.app.AppCompatActivity;
import app.text.TextHelper;

public class SuitBlur extends AppCompatActivity {
    public RelativeLayout mainLayout;
    public Bitmap savedBitmap;
    public ImageView blurImage;

    /**
     * Static, so every SuitBlur instance and every handler here share one preview; the handlers
     * dereference it without a null check, so it must be set before any of them runs.
     */
    public static BlurPreviewView canvasView;
    public SeekBar eraseSizeBar;
    public SeekBar autoErasePortionBar;
    public SeekBar offsetBar;
    public SeekBar smoothBar;
    /**
     * Tool buttons: the selected one gets a highlight background and the other three are cleared
     * with resource 0.
     */
    public LinearLayout imp, erase, magic, repair;
    public int viewHeight, viewWidth;
    /**
     * mainPanel is shown for modes 0 and 1, altPanel for mode 2; barsPanel is shown in all three.
     */
    public LinearLayout mainPanel,altPanel,barsPanel;

    /**
     * Keeps the sticker as it was when onCreate ran, before import can replace
     * SharedState.stickerBitmap.
     */
    public Bitmap originalBitmap;

    /**
     * Blurs a copy and returns a new bitmap, leaving the input as it was: a box blur of the given
     * radius (1..25) over the rows, then over the columns, in plain code that runs on every host.
     */
    public static Bitmap blurBitmap(Context ctx, Bitmap image, int radius) {

        // The ARGB_8888 copy makes getPixels return packed 32-bit ARGB ints whatever the input
        // config was; image must be non-null.
        Bitmap sentBitmap = image.copy(Bitmap.Config.ARGB_8888, false);
        int w = sentBitmap.getWidth(), h = sentBitmap.getHeight();
        // rows receives the horizontal pass, and pixels is reused for the vertical pass's output.
        int[] pixels = new int[w * h], rows = new int[w * h];
        sentBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Horizontal pass: h lines, each line starts w entries after the previous one, and its w
        // pixels are 1 apart. The vertical pass swaps this, so there are w columns, each starting
        // 1 apart, with h pixels that are w apart.
        boxBlur(pixels, rows, h, w, w, 1, radius);
        boxBlur(rows, pixels, w, h, 1, w, radius);
        Bitmap blurBitMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurBitMap.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurBitMap;
    }

    /** Averages each of the lines of len pixels over a window of 2 x radius + 1, edges repeated. */
    private static void boxBlur(int[] in, int[] out, int lines, int len, int lineStep, int step, int radius) {
        // Window size; radius 10 gives n = 21, so each output channel is the truncated mean of 21
        // samples.
        int n = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            // Running totals for A, R, G and B in that order. At most 255 × n each, so int cannot
            // overflow for any radius an array could fit.
            int[] sum = new int[4];
            // Primes the window for pixel 0 with indices -radius..radius clamped to 0..len-1. With
            // radius 2 and len 5 that sums pixels 0, 0, 0, 1, 2, so the first pixel stands in for
            // the missing left edge.
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[base + Math.min(Math.max(k, 0), len - 1) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                // Each mean is at most 255, so the four shifted bytes never overlap when ORed back
                // into one ARGB int.
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                // Slides the window one step: the pixel entering at i+radius+1 is added and the
                // one leaving at i-radius is removed, both clamped. With radius 2 and len 5, at i
                // = 0 this adds index 3 and removes index 0, which leaves 0, 0, 1, 2, 3, the
                // clamped window for pixel 1.
                add(sum, in[base + Math.min(i + radius + 1, len - 1) * step], 1);
                add(sum, in[base + Math.max(i - radius, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // The unsigned shift keeps alpha in 0..255; a signed shift would make alpha values of 128
        // and above negative.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 255);
        sum[2] += sign * (color >> 8 & 255);
        sum[3] += sign * (color & 255);
    }

    /**
     * Renders the layout at its current size, so the view must already be laid out; a width or
     * height of 0 makes createBitmap throw.
     */
    public static Bitmap captureLayoutToFile(RelativeLayout rlLayout) {
        // The bitmap is returned to the caller; nothing is written to storage here.
        Bitmap bitmap = Bitmap.createBitmap(rlLayout.getWidth(), rlLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
         rlLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true only if the path and everything under it were deleted. It stops at the first
     * child that fails, leaving the rest in place, and returns false for null or a path that is
     * neither a file nor a directory.
     */
    public final boolean deleteRecursively(File path) {
        if (path != null && path.isDirectory()) {
            // list() returns null on an I/O error, and the loop would then throw; onCreate's empty
            // catch absorbs that.
            String[] children = path.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(path, children[i]))) {
                    return false;
                }
            }
            // The directory is deleted last, because File.delete fails on a directory that still
            // has entries.
            return path.delete();
        } else if (path != null && path.isFile()) {
            return path.delete();
        } else {
            return false;
        }
    }

    public int dirtyFlag = 0;
    public int dirtyCount = 0;

    public static void scheduleLayoutBlur(final SuitBlur container) {
        // Posting puts BlurSetupRunnable on the UI thread queue, so it runs after the work already
        // pending there, not inside this call.
        container.mainLayout.post(new BlurSetupRunnable(container));
    }

    public LinearLayout undobutton,redobutton,resetButton;

    public final void updateRedoButton() {
        // Redo needs an entry after the current index. With 3 snapshots, index 1 allows redo and
        // index 2 does not.
        boolean redoPossible = canvasView.history != null && canvasView.history.size() > 0
                && canvasView.historyIndex < canvasView.history.size() - 1;

        if (redoPossible) {
            // Redo button is enabled
            Log.e("TAG", "updateRedoButton if");
            redobutton.setEnabled(true);
            redobutton.setAlpha(1.0f); // Set to full opacity
        } else {
            // Redo button is disabled
            Log.e("TAG", "updateRedoButton else");
            redobutton.setEnabled(false);
            redobutton.setAlpha(0.5f); // Set to 50% opacity to show it's disabled
        }
    }

    /**
     * Only ever enables: the else branch leaves the button as it is, so the undo handler, magic
     * and reset disable it themselves.
     */
    public final void updateUndoButton() {
        boolean undoPossible = canvasView.history != null && canvasView.history.size() > 0
                && canvasView.historyIndex > 0;

        if (undoPossible) {
            Log.e("TAG", "updateUndoButton if");
            // Undo button is enabled
            undobutton.setEnabled(true);
            undobutton.setAlpha(1.0f); // Set to full opacity
        } else {
            Log.e("TAG", "updateUndoButton else");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur1);
        // Asks for finalization and collection before the activity decodes and blurs bitmaps.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Clears the app cache, the cache directory included; any exception is dropped so that
            // startup continues.
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }

        imp = findViewById(R.id.imprt);
        erase = findViewById(R.id.erase);
        // Erase starts as the highlighted tool, matching mode 0.
        erase.setBackgroundResource(R.drawable.blurstickerslc);

        blurImage = findViewById(R.id.imageblur);

        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                erase.setBackgroundResource(R.drawable.blurstickerslc);
                magic.setBackgroundResource(0);
                repair.setBackgroundResource(0);
                imp.setBackgroundResource(0);
                // Without a sticker the tool buttons only change their highlight; the preview and
                // panels stay as they are.
                if (SharedState.stickerBitmap == null) {
                } else {
                    // Removing any touch listener hands touches back to the preview's own
                    // onTouchEvent before the mode changes.
                    canvasView.setOnTouchListener(null);
                    canvasView.setMode(0);
                    mainPanel.setVisibility(View.VISIBLE);
                    barsPanel.setVisibility(View.VISIBLE);
                    altPanel.setVisibility(View.GONE);
                }
            }
        });

        magic = findViewById(R.id.magic);
        magic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    magic.setBackgroundResource(R.drawable.blurstickers);
                    erase.setBackgroundResource(0);
                    repair.setBackgroundResource(0);
                    imp.setBackgroundResource(0);

                    if (SharedState.stickerBitmap == null) {
                    } else {
                        canvasView.setOnTouchListener(null);
                        canvasView.setMode(2);
                        altPanel.setVisibility(View.VISIBLE);
                        barsPanel.setVisibility(View.VISIBLE);
                        mainPanel.setVisibility(View.GONE);
                        // Entering mode 2 greys out undo and redo without checking history; they
                        // come back only through the undo/redo handlers.
                        undobutton.setEnabled(false);
                        undobutton.setAlpha(0.5f); // Set to 50% opacity to show it's disabled
                        redobutton.setEnabled(false);
                        redobutton.setAlpha(0.5f);
                    }

            }
        });

        repair = findViewById(R.id.repair);
        repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        repair.setBackgroundResource(R.drawable.blurstickers);
                        erase.setBackgroundResource(0);
                        magic.setBackgroundResource(0);
                        imp.setBackgroundResource(0);
                        if (SharedState.stickerBitmap == null) {
                        } else {
                            canvasView.setOnTouchListener(null);
                            canvasView.setMode(1);
                            mainPanel.setVisibility(View.VISIBLE);
                            barsPanel.setVisibility(View.VISIBLE);
                            altPanel.setVisibility(View.GONE);
                        }

            }
        });

        mainLayout = findViewById(R.id.mainLayout);
        Context context = getApplicationContext();
        ProgressDialog progressDialog = new ProgressDialog(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        StrictMode.VmPolicy.Builder builder = new
                StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        redobutton = findViewById(R.id.redo);
        undobutton = findViewById(R.id.undo);
        resetButton = findViewById(R.id.reset);

        // Both start disabled; only a later undo/redo click re-checks history.
        undobutton.setEnabled(false);
        undobutton.setAlpha(0.5f); // Set to 50% opacity to show it's disabled

        redobutton.setEnabled(false);
        redobutton.setAlpha(0.5f);


        eraseSizeBar = findViewById(R.id.sbEraseSize);
        smoothBar = findViewById(R.id.sb_Smooth);
        offsetBar = findViewById(R.id.sb_Offset);
        autoErasePortionBar = findViewById(R.id.sb_AutoErasePortion);

        barsPanel = findViewById(R.id.bars);
        // Each tap on the bars panel toggles the tool scroll view; see ToolbarToggleListener.
        barsPanel.setOnClickListener(new ToolbarToggleListener());

        // Radius 10 is what the smooth bar gives at progress 9. SharedState.stickerBitmap must be
        // non-null here, because blurBitmap copies it.
        Bitmap blurredBitmap = blurBitmap(this, SharedState.stickerBitmap, 10);
        blurImage.setImageBitmap(blurredBitmap);

        redobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                BlurPreviewView preview = canvasView;
                Log.d(preview.logTag, "Redo: " + preview.sourcePixels);
                // Called before the index moves, in undo, redo and reset alike.
                BlurPreviewView.prepareHistoryChange();
                if (preview.history != null && preview.history.size() > 0
                        && preview.historyIndex < preview.history.size() - 1) {
                    // The index moves first, so the flip flag checked is the entry being reached.
                    // Undo instead checks index+1, the entry being left. A true flag at k means
                    // the step from k-1 to k mirrored the source, and mirroring again undoes a
                    // horizontal flip.
                    preview.historyIndex++;
                    if (preview.flipHistory.get(preview.historyIndex)) {
                        // Mirror the source bitmap back horizontally
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap source = preview.sourceBitmap;
                        // A -1 x scale with the full source size gives a mirrored bitmap of the
                        // same dimensions.
                        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                                matrix, true);
                        preview.sourceBitmap = flipped;
                        // Refreshes sourcePixels from the mirrored bitmap so the pixel array and
                        // sourceBitmap agree; the array must hold at least width × height ints.
                        flipped.getPixels(preview.sourcePixels, 0, flipped.getWidth(), 0, 0,
                                preview.sourceBitmap.getWidth(), preview.sourceBitmap.getHeight());
                    }
                    // Each snapshot is a full bitmapWidth × bitmapHeight pixel array, copied back
                    // into the drawing bitmap.
                    preview.drawingBitmap.setPixels(preview.history.get(preview.historyIndex), 0,
                            preview.bitmapWidth, 0, 0, preview.bitmapWidth, preview.bitmapHeight);
                    preview.invalidate();
                }

                // updateUndoButton can only enable, so after a redo undo stays enabled whenever
                // index > 0.
                updateUndoButton();
                updateRedoButton();
            }
        });

        undobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClickUndo");
                BlurPreviewView preview = canvasView;
                Log.d(preview.logTag, "Undo: " + preview.sourcePixels);
                BlurPreviewView.prepareHistoryChange();
                if (preview.history != null && preview.history.size() > 0 && preview.historyIndex > 0) {
                    preview.historyIndex--;
                    if (preview.flipHistory.get(preview.historyIndex + 1)) {
                        // Mirror the source bitmap back horizontally
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap source = preview.sourceBitmap;
                        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                                matrix, true);
                        preview.sourceBitmap = flipped;
                        flipped.getPixels(preview.sourcePixels, 0, flipped.getWidth(), 0, 0,
                                preview.sourceBitmap.getWidth(), preview.sourceBitmap.getHeight());
                    }
                    preview.drawingBitmap.setPixels(preview.history.get(preview.historyIndex), 0,
                            preview.bitmapWidth, 0, 0, preview.bitmapWidth, preview.bitmapHeight);
                    preview.invalidate();
                }

                // Done here because updateUndoButton never disables; after undoing back to index 0
                // this branch greys the button out.
                boolean undoPossible = canvasView.history != null && canvasView.history.size() > 0
                        && canvasView.historyIndex > 0;

                if (undoPossible) {
                    Log.e("TAG", "if");
                    // Undo button is enabled
                    undobutton.setEnabled(true);
                    undobutton.setAlpha(1.0f); // Set to full opacity
                } else {
                    // Undo button is disabled
                    Log.e("TAG", "else");
                    undobutton.setEnabled(false);
                    undobutton.setAlpha(0.5f); // Set to 50% opacity to show it's disabled
                }

                updateUndoButton();
                updateRedoButton();

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                if (SharedState.stickerBitmap == null) {
                } else {
                    BlurPreviewView preview = canvasView;
                    Log.d(preview.logTag, "reset: " + String.valueOf(preview.history.get(preview.historyIndex)));
                    Log.d(preview.logTag, "reset: " + preview.history.size());
                    BlurPreviewView.prepareHistoryChange();
                    // The history list is kept and only the index goes back to the first snapshot;
                    // redo is disabled below even though later entries still exist.
                    preview.historyIndex = 0;
                    new Matrix().preScale(-1.0f, 1.0f);
                    // After this line drawingBitmap and baseBitmap are the same object, and it is
                    // then filled with snapshot 0.
                    preview.drawingBitmap = preview.baseBitmap;
                    preview.drawingBitmap.setPixels(preview.history.get(0), 0, preview.bitmapWidth, 0, 0,
                            preview.bitmapWidth, preview.bitmapHeight);
                    preview.invalidate();

                    undobutton.setEnabled(false);
                    undobutton.setAlpha(0.5f); // Set to 50% opacity to show it's disabled
                    redobutton.setEnabled(false);
                    redobutton.setAlpha(0.5f);

                    // setProgress calls the bar's listener only when the value changes, so
                    // setEraseSize(30) also covers a bar already at 30. smoothBar going back to 0
                    // reblurs at radius 1 if it was elsewhere.
                    autoErasePortionBar.setProgress(5);
                    eraseSizeBar.setProgress(30);
                    canvasView.setEraseSize(30);
                    smoothBar.setProgress(0);
                    offsetBar.setProgress(0);
                }
            }
        });
        if (SharedState.stickerBitmap == null) {
        } else {
            // Setup waits for a global layout, so view sizes are known; it is registered only when
            // a sticker exists.
            ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new BlurLayoutListener(this));
            }

        }

        originalBitmap = SharedState.stickerBitmap;

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 4 is set before the null check, so it applies even without a sticker; with
                // one, it goes back to 0 before finish.
                canvasView.setMode(4);

                if (SharedState.stickerBitmap == null) {
                } else {
                    Bitmap result = canvasView.getResultBitmap();

                    Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight());

                    mainLayout.setDrawingCacheEnabled(true);
                    mainLayout.buildDrawingCache();
                    blurImage.setDrawingCacheEnabled(true);
                    blurImage.buildDrawingCache();
                    Bitmap drawingCache = mainLayout.getDrawingCache();
                    blurImage.getDrawingCache();

                    // What is kept is this render of mainLayout at its current size; the other
                    // bitmaps created around it are discarded.
                    Bitmap capture = captureLayoutToFile(mainLayout);
                    Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    blurImage.destroyDrawingCache();

                    // The render replaces the shared sticker, so a later blur session starts from
                    // this composite.
                    SharedState.stickerBitmap = capture;
                    Log.i("Ads not loaded", "Ads not loaded");

                    canvasView.setMode(0);
                    // offsetX picks which screen's image view gets the result and is reset to 0 so
                    // a later import doesn't reuse it. Values other than 1 to 4 update no view,
                    // but the activity still finishes.
                    if (SharedState.offsetX == 1) {
                        SharedState.offsetX = 0;
                        ColorsView.photoImage.setImageBitmap(SharedState.stickerBitmap);

                    } else if (SharedState.offsetX == 2) {
                        SharedState.offsetX = 0;
                        ColorsView1.backImageView.setImageBitmap(SharedState.stickerBitmap);

                    } else if (SharedState.offsetX == 3) {
                        SharedState.offsetX = 0;
                        landView.backImageView.setImageBitmap(SharedState.stickerBitmap);

                    } else if (SharedState.offsetX == 4) {
                        SharedState.offsetX = 0;
                        landframes.backImage.setImageBitmap(SharedState.stickerBitmap);
                    }
                    finish();
                }
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same capture as import, but the render goes to SharedState.eraseBitmap and is
                // saved, and the activity stays open.
                canvasView.setMode(4);
                if (SharedState.stickerBitmap == null) {
                } else {
                    Bitmap result = canvasView.getResultBitmap();

                    Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight());

                    mainLayout.setDrawingCacheEnabled(true);
                    mainLayout.buildDrawingCache();
                    blurImage.setDrawingCacheEnabled(true);
                    blurImage.buildDrawingCache();
                    Bitmap drawingCache = mainLayout.getDrawingCache();
                    blurImage.getDrawingCache();

                    Bitmap capture = captureLayoutToFile(mainLayout);
                    Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    blurImage.destroyDrawingCache();

                    SharedState.eraseBitmap = capture;

                    // The returned path is ignored; on API 29 and above it is null anyway.
                    saveImageToGallery();
                    Log.i("Ads not loaded", "Ads not loaded");

                    canvasView.setMode(0);
                }
            }
        });
        // The tool listeners set up earlier read these panels only when clicked, which is after
        // onCreate has returned.
        mainPanel = findViewById(R.id.main1);
        altPanel = findViewById(R.id.main2);

        eraseSizeBar.setOnSeekBarChangeListener(new EraseSizeListener());

        offsetBar.setOnSeekBarChangeListener(new EraseOffsetListener());

        smoothBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The blur needs a radius of at least 1, so progress is shifted by one.
                // Progress 0 blurs at radius 1 and progress 24 at radius 25; the box blur takes
                // a larger radius too.
                Bitmap blurred = blurBitmap(getBaseContext(), SharedState.stickerBitmap, progress + 1);
                blurImage.setImageBitmap(blurred);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        autoErasePortionBar.setOnSeekBarChangeListener(new AutoPortionListener());

    }


    /**
     * visible is true when the next click should show the scroll view, so the first click shows it
     * and the second hides it.
     */
    class ToolbarToggleListener implements View.OnClickListener {
        boolean visible;

        ToolbarToggleListener() {
            this.visible = true;
        }

        public void onClick(View view) {
            // The scroll view is looked up on each click rather than cached.
            HorizontalScrollView hsv = findViewById(R.id.toolbutton);
            if (this.visible) {
                hsv.setVisibility(View.VISIBLE);
                this.visible = false;
                return;
            }
            hsv.setVisibility(View.GONE);
            this.visible = true;
        }
    }

    class EraseSizeListener implements SeekBar.OnSeekBarChangeListener {
        EraseSizeListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress goes to the preview unscaled as the erase size.
            canvasView.setEraseSize(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
        EraseOffsetListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress goes to the preview unscaled as the erase offset.
            canvasView.setEraseOffset(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class AutoPortionListener implements SeekBar.OnSeekBarChangeListener {
        AutoPortionListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress goes to the preview unscaled as the auto-erase portion.
            canvasView.setEraseAutoPortion(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * On API 29 and above the image goes through MediaStore into DCIM/SAVE_FOLDER, and the method
     * returns null. Below that it is written under external storage in SAVE_FOLDER, scanned, and
     * its absolute path is returned. Null is also returned when that directory can't be created
     * or the file can't be written.
     */
    public final String saveImageToGallery() {
        String prefix = "IMG_";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Saves SharedState.eraseBitmap, not the preview, so callers must set it before
            // calling.
            this.savedBitmap = SharedState.eraseBitmap;
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            StringBuilder sb = new StringBuilder();
            // The leading separator is stripped again by substring(1), so the display name is
            // "IMG_", then the timestamp, then ".png".
            sb.append(File.separator);
            sb.append(prefix);
            // The name is "IMG_" plus a timestamp in the form yyyyMMdd_HHmmss and ".png". Two saves
            // within the same second get the same name.
            sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
            // These are the MediaStore column names for display name, MIME type and relative path.
            contentValues.put("_display_name", sb.substring(1) + ".png");
            contentValues.put("mime_type", "image/png");
            StringBuilder relativePath = new StringBuilder();
            // The relative path is DCIM, a separator, then SAVE_FOLDER.
            relativePath.append(Environment.DIRECTORY_DCIM);
            relativePath.append(File.separator);
            relativePath.append(SharedState.SAVE_FOLDER);
            contentValues.put("relative_path", relativePath.toString());
            try {
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream openOutputStream = resolver.openOutputStream(uri);
                this.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                Toast toast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
                // The toast is shown before the stream is flushed and closed.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Flush and close run only if compress and the toast didn't throw; only
                // FileNotFoundException and IOException are caught.
                openOutputStream.flush();
                openOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Below API 29 the file goes straight into SAVE_FOLDER under external storage.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), SharedState.SAVE_FOLDER);
            // An existing directory or a successful mkdirs goes on to write the file; otherwise
            // control falls through to the final log and null.
            if (file.exists() || file.mkdirs()) {
                StringBuilder path = new StringBuilder();
                path.append(file.getPath());
                path.append(File.separator);
                path.append(prefix);
                path.append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                // StringBuilder concatenation gives the folder path, a separator, "IMG_", the
                // timestamp and ".png".
                File imageFile = new File(path + ".png");
                Log.e("PATH", imageFile.getAbsolutePath());
                this.savedBitmap = SharedState.eraseBitmap;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    this.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Toast toast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    Log.e("GREC", e.getMessage(), e);
                    return null;
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                    return null;
                }
                String[] paths = {imageFile.getAbsolutePath()};
                // The scan makes the new file visible to media queries; the result goes to
                // ScanCompletedListener.
                MediaScannerConnection.scanFile(this, paths, null, new ScanCompletedListener());
                return imageFile.getAbsolutePath();
            }
        }
        // The API 29 branch also ends here after it finishes, so it logs this message and returns
        // null even when the save worked.
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clearing after super discards everything saved, view state included, so a recreated
        // activity rebuilds from SharedState in onCreate.
        bundle.clear();
    }

    @Override
    public final void onBackPressed() {

        // With a sticker, back asks whether to save; without one it finishes at once.
        if (SharedState.stickerBitmap!= null) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.exit);
            TextView text = dialog.findViewById(R.id.textView);
            TextHelper.setTextAndGetWindow(text, "Save this image?", Gravity.CENTER, dialog).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // The back key dismisses the dialog and leaves the activity open.
            dialog.setCancelable(true);
            TextView saveButton = dialog.findViewById(R.id.button);
            TextView discardButton = dialog.findViewById(R.id.button1);
            TextView cancelButton = dialog.findViewById(R.id.button2);

            // Save runs the same capture as done, stores it in eraseBitmap, saves it, then
            // finishes.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    canvasView.setMode(4);
                    Bitmap result = canvasView.getResultBitmap();

                    Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight());

                    mainLayout.setDrawingCacheEnabled(true);
                    mainLayout.buildDrawingCache();
                    blurImage.setDrawingCacheEnabled(true);
                    blurImage.buildDrawingCache();
                    Bitmap drawingCache = mainLayout.getDrawingCache();
                    blurImage.getDrawingCache();
                    Bitmap capture = captureLayoutToFile(mainLayout);
                    Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    blurImage.destroyDrawingCache();

                    SharedState.eraseBitmap = capture;

                    saveImageToGallery();

                    canvasView.setMode(0);
                    dialog.dismiss();
                    finish();
                }
            });

            // Discard finishes without capturing or saving.
            discardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    SuitBlur.this.finish();
                }
            });
            // Cancel closes the dialog only.
            cancelButton.setOnClickListener(new DialogCancelListener(dialog));

            dialog.show();
        }
        else{
            finish();
        }
    }
    /**
     * Holds the dialog passed in so the cancel button can close it.
     */
    class DialogCancelListener implements View.OnClickListener {
        private final Dialog dialog;

        DialogCancelListener(Dialog dialog) {
            this.dialog = dialog;
        }

        public void onClick(View view) {
            this.dialog.cancel();
        }
    }

}
