/*
 * Keeps three bitmaps in step: the untouched original, the edited result that strokes are drawn
 * into, and the display bitmap composed from them for the image view. A touch on the brush view is
 * mapped into picture coordinates, drawn into the result at once through the stroke engine's
 * static helpers, and recorded on finger lift as one entry of the parallel lists, which redrawAll
 * replays from the original. setupEraser must run after a layout holding the eraser's ids is set,
 * since every view field comes from findViewById there. The bars feed brush size, auto threshold
 * and offset straight into the touch handling and the brush cursor.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The eraser shared by the suit eraser and the background remover: the picture with its brush
 * cursor, the tools (0 none, 2 repair, 4 auto, 5 zoom/pan, 7 erase), the panels of the bottom bar
 * (brush size, auto threshold, offset, background) and the parallel stroke lists behind undo and
 * redo. Strokes are drawn with the one stroke engine of EraseOverlayView.
 */
public class EraserActivity extends AppCompatActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /** Erased parts show through this green while repairing. */
    public static final int REPAIR_TINT = Color.argb(150, 0, 255, 20);

    public View bottomBar, softEdgeButton;
    public View widthContainer, thresholdContainer, smoothContainer, bgButtons;
    public View imageContainer, undoButton, redoButton;
    public TextView undoCountText, redoCountText;
    public BrushView brushView;
    public TouchImageView imageView;
    public SeekBar widthSeekBar, thresholdSeekBar, offsetSeekBar;
    public Dialog exitDialog;
    /**
     * touchState is 1 while a finger is down on the picture and 0 after it lifts.
     */
    public int tool, touchState;
    public int brushSize = 40, offset, threshold = 30;
    public boolean pixelHit, zoomActive, hasChanges, offsetShown;
    /** The picture as opened, the erased result, and what the screen shows (drawn by editCanvas). */
    public Bitmap originalBitmap, editBitmap, displayBitmap;
    public Canvas editCanvas;
    public Path currentPath;
    public float currentWidth;
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Integer> toolModes = new ArrayList<>();
    public final ArrayList<Float> strokeWidths = new ArrayList<>();
    public final ArrayList<int[]> pixelLists = new ArrayList<>();
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public final ArrayList<Integer> redoModes = new ArrayList<>();
    public final ArrayList<Float> redoWidths = new ArrayList<>();
    public final ArrayList<int[]> redoPixelLists = new ArrayList<>();

    /** Finds the eraser's views, listens to its bars and brush, and shows the picture. */
    public void setupEraser(Bitmap picture) {
        bottomBar = findViewById(R.id.bottomBar);
        softEdgeButton = findViewById(R.id.softEdgeButton);
        widthContainer = findViewById(R.id.widthContainer);
        thresholdContainer = findViewById(R.id.thresholdContainer);
        smoothContainer = findViewById(R.id.smoothContainer);
        bgButtons = findViewById(R.id.bgButtons);
        imageContainer = findViewById(R.id.imageContainer);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        undoCountText = findViewById(R.id.undoCountText);
        redoCountText = findViewById(R.id.redoCountText);
        brushView = findViewById(R.id.brushView);
        imageView = findViewById(R.id.imageView);
        widthSeekBar = findViewById(R.id.widthSeekBar);
        thresholdSeekBar = findViewById(R.id.thresholdSeekBar);
        offsetSeekBar = findViewById(R.id.offsetSeekBar);
        widthSeekBar.setOnSeekBarChangeListener(this);
        thresholdSeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        // The width bar stores brushSize minus 10, which onProgressChanged adds back, so the
        // starting size of 40 puts the bar at 30.
        widthSeekBar.setProgress(brushSize - 10);
        thresholdSeekBar.setProgress(threshold);
        brushView.radius = brushSize / 2f;
        brushView.setOnTouchListener(this);
        // The original copy stays immutable for replay and repair; only the mutable result copy is
        // drawn into, and the blank display bitmap of the same size is filled by showResult.
        originalBitmap = picture.copy(Bitmap.Config.ARGB_8888, false);
        editBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        displayBitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        editCanvas = new Canvas(displayBitmap);
        imageView.setImageBitmap(displayBitmap);
        showResult(false);
        // Both histories start empty, so undo and redo start disabled and dimmed.
        undoButton.setEnabled(false);
        undoButton.setAlpha(0.5f);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.5f);
        resetTools();
    }

    /** Marks the button of the tool in use. */
    public void highlightTool(int tool) {
        // The two arrays pair up by index, each button with its tool code, so tool 0 highlights no
        // button.
        int[] ids = {R.id.erase, R.id.auto, R.id.repair, R.id.zoom};
        int[] tools = {7, 4, 2, 5};
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setBackgroundColor(tools[i] == tool ? getResources().getColor(R.color.mcolor) : Color.TRANSPARENT);
        }
    }

    /** Hides the tool panels and shows the background panel again. */
    public void resetTools() {
        widthContainer.setVisibility(View.INVISIBLE);
        thresholdContainer.setVisibility(View.INVISIBLE);
        smoothContainer.setVisibility(View.INVISIBLE);
        bgButtons.setVisibility(View.VISIBLE);
        offsetShown = false;
        softEdgeButton.setAlpha(0.55f);
    }

    /** Empties both stroke histories. */
    public void resetPaths() {
        paths.clear();
        toolModes.clear();
        strokeWidths.clear();
        pixelLists.clear();
        redoPaths.clear();
        redoModes.clear();
        redoWidths.clear();
        redoPixelLists.clear();
    }

    /** Rebuilds the result from the drawn lists; clean leaves out the repair tint. */
    public void redrawAll(boolean clean) {
        // replay rebuilds the result from the original and reapplies every entry, which relies on
        // the four lists having the same length.
        EraseOverlayView.replay(editBitmap, originalBitmap, paths, toolModes, strokeWidths, pixelLists);
        showResult(tool == 2 && !clean);
    }

    /** Shows the result, over the green-tinted original while repairing. */
    public void showResult(boolean repair) {
        // Clearing first keeps old pixels from showing where the result has since become
        // transparent.
        displayBitmap.eraseColor(Color.TRANSPARENT);
        if (repair) {
            // The tinted original goes underneath, so only the erased parts of the result show
            // green.
            editCanvas.drawBitmap(originalBitmap, 0, 0, null);
            editCanvas.drawColor(REPAIR_TINT);
        }
        editCanvas.drawBitmap(editBitmap, 0, 0, null);
        imageView.invalidate();
    }

    /** A finger on the picture erases, repairs or auto-erases; other tools leave it to the zoom. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, as for the zoom tool and for no tool.
        if (zoomActive || (tool != 7 && tool != 2 && tool != 4)) return false;
        // Subtracting offset makes the stroke land that many pixels above the finger.
        float[] p = imageView.toBitmap(event.getX(), event.getY() - offset);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchState = 1;
                if (tool == 4) {
                    // The auto search runs on the current result, so parts already cleared stop
                    // the fill; a tap on a clear pixel finds nothing and records no stroke.
                    int[] pixels = EraseOverlayView.findSimilar(editBitmap, (int) p[0], (int) p[1], threshold);
                    if (pixels.length > 0) {
                        pixelHit = true;
                        EraseOverlayView.clearPixels(editBitmap, pixels);
                        // Stored with an empty path and width 0, since replay uses the pixel list
                        // for tool 4.
                        addStroke(new Path(), pixels, 0);
                    }
                } else {
                    // The width is divided by the zoom so the stroke keeps its size on screen: a
                    // brush of 40 at scale 2 draws 20 picture pixels.
                    currentWidth = brushSize / imageView.getScale();
                    currentPath = new Path();
                    currentPath.moveTo(p[0], p[1]);
                    currentPath.lineTo(p[0], p[1]);
                    // The zero-length line with round caps makes a tap leave a dot.
                    EraseOverlayView.drawStroke(editBitmap, originalBitmap, currentPath, tool, currentWidth);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(p[0], p[1]);
                    // The whole path so far is redrawn on each move into the result bitmap.
                    EraseOverlayView.drawStroke(editBitmap, originalBitmap, currentPath, tool, currentWidth);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = 0;
                if (currentPath != null) {
                    // Auto erases leave currentPath null, so only erase and repair strokes are
                    // recorded here, with no pixel list.
                    addStroke(currentPath, null, currentWidth);
                    currentPath = null;
                }
                brushView.setCursor(-1, -1);
                showResult(tool == 2);
                brushView.invalidate();
                return true;
        }
        // The cursor follows the raw touch point; the brush view gets the offset separately from
        // the bar.
        brushView.setCursor(event.getX(), event.getY());
        showResult(tool == 2);
        brushView.invalidate();
        return true;
    }

    /** Adds one stroke to the drawn lists; a new stroke ends what could be redone. */
    public void addStroke(Path path, int[] pixels, float width) {
        paths.add(path);
        // The mode comes from the tool field, so it must still hold the tool that drew this
        // stroke.
        toolModes.add(tool);
        strokeWidths.add(width);
        pixelLists.add(pixels);
        redoPaths.clear();
        redoModes.clear();
        redoWidths.clear();
        redoPixelLists.clear();
        // Any new stroke enables undo, disables redo and sets the counters to the list sizes.
        hasChanges = true;
        undoButton.setEnabled(true);
        undoButton.setAlpha(1.0f);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.5f);
        undoCountText.setText(Integer.toString(paths.size()));
        redoCountText.setText("0");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == widthSeekBar) {
            // Adding 10 makes 10 the smallest brush: progress 30 gives size 40 and a cursor radius
            // of 20.
            brushSize = progress + 10;
            brushView.radius = brushSize / 2f;
        } else if (seekBar == thresholdSeekBar) {
            threshold = progress;
        } else {
            // Any bar other than width and threshold is taken as the offset bar.
            offset = progress;
            brushView.offset = progress;
        }
        brushView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** The smallest piece of the bitmap that holds all its pixels that are not clear (null if none). */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Any alpha above 0 counts as visible, however faint.
                if (Color.alpha(px[y * w + x]) > 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // right stays -1 when no pixel is visible, which gives null.
        if (right < left) return null;
        // The bounds are inclusive, so left 3 and right 7 give a width of 5.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
