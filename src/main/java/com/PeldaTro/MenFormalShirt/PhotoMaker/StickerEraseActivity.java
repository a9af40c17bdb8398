/*
 * Loads the editor's picture on a background thread behind a progress dialog that cannot be
 * cancelled, and hands each seek bar to its own listener object. Every button tap goes through one
 * onClick. The tool buttons switch the visible panel and set the erase view's tool code, while
 * undo and redo go to the erase view. Done crops the padding off the erase view's bitmap, scales
 * it back to sourceWidth by sourceHeight and puts it in SharedBitmapHolder, so those two static
 * fields must hold the picture's size by then.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BitmapUtils;
import app.ui.RadiusSeekBarListener;
import app.ui.StickerDismissListener;
import app.ui.StickerEraseSeekListener;
import app.ui.AutoOffsetSeekListener;
import app.ui.RepairOffsetSeekListener;
import app.ui.StickerPrepareTask;
import app.ui.ThresholdSeekBarListener;
import holder.SharedBitmapHolder;

/**
 * The editor's eraser: erases the editor's picture (sourceBitmap) by hand, by colour or back
 * again, and returns it with RESULT_OK in SharedBitmapHolder.bitmap.
 */
public class StickerEraseActivity extends AppCompatActivity implements View.OnClickListener {

    public static Bitmap sourceBitmap;
    /**
     * The size the picture arrived at. Done scales its result back to exactly this size.
     */
    public static int sourceWidth, sourceHeight;
    public static BitmapShader patternShader;

    public boolean importFailed;
    public Bitmap originalBitmap;
    /**
     * The area the picture is fitted into, set in onCreate from the screen size minus 192 dp.
     */
    public int viewWidth, viewHeight;
    /**
     * Stays null until it is assigned outside onCreate. The Done branch checks it before using it.
     */
    public EraseOverlayView eraseView;
    public ImageView maskView;
    public SeekBar offsetSeekBar, brushSizeSeekBar, thresholdSeekBar;
    public ViewGroup canvasContainer;
    public TextView firstOffsetText, secondOffsetText, thirdOffsetText, radiusText;
    public View undoButton, redoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_erase);
        canvasContainer = findViewById(R.id.canvasContainer);
        offsetSeekBar = findViewById(R.id.offsetSeekBar);
        brushSizeSeekBar = findViewById(R.id.brushSizeSeekBar);
        thresholdSeekBar = findViewById(R.id.thresholdSeekBar);
        firstOffsetText = findViewById(R.id.firstOffsetText);
        secondOffsetText = findViewById(R.id.secondOffsetText);
        thirdOffsetText = findViewById(R.id.thirdOffsetText);
        radiusText = findViewById(R.id.radiusText);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        offsetSeekBar.setOnSeekBarChangeListener(new StickerEraseSeekListener(this));
        ((SeekBar) findViewById(R.id.autoOffsetSeekBar)).setOnSeekBarChangeListener(new AutoOffsetSeekListener(this));
        ((SeekBar) findViewById(R.id.repairOffsetSeekBar)).setOnSeekBarChangeListener(new RepairOffsetSeekListener(this));
        brushSizeSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
        int[] buttons = {R.id.back, R.id.undoButton, R.id.redoButton, R.id.done, R.id.erase, R.id.auto, R.id.repair};
        for (int id : buttons) findViewById(id).setOnClickListener(this);
        // Undo and redo start disabled and at half opacity.
        undoButton.setEnabled(false);
        undoButton.setAlpha(0.5f);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.5f);
        // The picture is fitted to the screen above the two bars.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        viewWidth = metrics.widthPixels;
        viewHeight = metrics.heightPixels - BitmapUtils.dpToPx(this, 192f);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        // Not cancelable, so Back cannot close it while the picture is still being prepared.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new StickerDismissListener(this));
        dialog.show();
        // The preparation runs off the main thread and receives the dialog, whose dismiss listener
        // is set above.
        new Thread(new StickerPrepareTask(this, dialog)).start();
    }

    /** Shows the panel of one tool and picks that tool: erase, auto or repair. */
    public void showToolPanel(int viewId) {
        int[] panels = {R.id.relativeLayoutEraser, R.id.relativeLayoutAuto, R.id.relativeLayoutRepair};
        int[] buttons = {R.id.erase, R.id.auto, R.id.repair};
        // The three arrays run in parallel by index. For example, relativeLayoutAuto is index 1,
        // which pairs it with the auto button and tool code 4.
        int[] tools = {7, 4, 2};
        for (int i = 0; i < panels.length; i++) {
            findViewById(panels[i]).setVisibility(panels[i] == viewId ? View.VISIBLE : View.GONE);
            findViewById(buttons[i]).setBackgroundColor(panels[i] == viewId ? getResources().getColor(R.color.mcolor) : Color.TRANSPARENT);
            // The tool changes only for a matching panel. A viewId that matches none hides every
            // panel and keeps the current tool.
            if (panels[i] == viewId) eraseView.tool = tools[i];
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.undoButton) {
            eraseView.undo();
        } else if (id == R.id.redoButton) {
            eraseView.redo();
        } else if (id == R.id.erase) {
            showToolPanel(R.id.relativeLayoutEraser);
        } else if (id == R.id.auto) {
            showToolPanel(R.id.relativeLayoutAuto);
        } else if (id == R.id.repair) {
            showToolPanel(R.id.relativeLayoutRepair);
        } else if (id == R.id.done && eraseView != null) {
            // The erased picture, without the padding, back at the size it came in.
            Bitmap erased = eraseView.editBitmap;
            int padding = BitmapUtils.dpToPx(this, 42f);
            // Maps source pixels to erased-bitmap pixels. With sourceWidth 800, padding 100 and an
            // erased width of 500, scale is 0.5, so x is 50 and w is min(400, 450) = 400.
            float scale = erased.getWidth() / (float) (sourceWidth + padding + padding);
            int x = Math.round(padding * scale), y = Math.round(padding * scale);
            int w = Math.min(Math.round(sourceWidth * scale), erased.getWidth() - x);
            int h = Math.min(Math.round(sourceHeight * scale), erased.getHeight() - y);
            // Math.max keeps the width and height at least 1, because createBitmap rejects a zero
            // size.
            Bitmap cut = Bitmap.createBitmap(erased, x, y, Math.max(1, w), Math.max(1, h));
            SharedBitmapHolder.bitmap = Bitmap.createScaledBitmap(cut, sourceWidth, sourceHeight, true);
            // The result Intent carries only the "MESSAGE" extra. The picture itself travels in
            // SharedBitmapHolder.
            setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
            finish();
        }
    }
}
