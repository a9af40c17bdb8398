/*
 * Background-removal screen built on EraserActivity. onCreate loads the shared sticker bitmap into
 * the eraser and attaches one listener object to each tool button, passing this activity so the
 * listener can call back into it. showPreview lays capturedBitmap over a preview layer and hides
 * the tool bar, and resetTools closes that layer after the base reset.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.BGRemoverShowListener;
import app.ui.BackPressClickListener;
import app.ui.BgRemoverAutoClickListener;
import app.ui.BgRemoverZoomClickListener;
import app.ui.BgRemoverPreviewClickListener;
import app.ui.BgRemoverDoneClickListener;
import app.ui.BgRemoverEraseToolClickListener;
import app.ui.BgRemoverExitClickListener;
import app.ui.BgRemoverRedoClickListener;
import app.ui.BgRemoverUndoClickListener;
import app.ui.BgToggleClickListener;
import app.ui.RepairClickListener;
import app.ui.SharedState;

/**
 * Removes the background of the photo of the four photo screens (SharedState.stickerBitmap; the
 * screen that opened it is SharedState.stickerCount 1-4) and hands the cut-out back.
 */
public class BGRemoverActivity extends EraserActivity {

    /**
     * showPreview displays whatever this holds at the time of the call.
     */
    public Bitmap capturedBitmap;
    public View previewLayout;
    public ImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.bg_remover);
        previewLayout = findViewById(R.id.previewLayout);
        previewImage = findViewById(R.id.previewImage);
        // The eraser starts from SharedState.stickerBitmap as it stands when this screen is
        // created.
        setupEraser(SharedState.stickerBitmap);
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.reset).setOnClickListener(new BgRemoverExitClickListener(this));
        // undoButton, redoButton and softEdgeButton are inherited fields, used here after
        // setupEraser.
        undoButton.setOnClickListener(new BgRemoverUndoClickListener(this));
        redoButton.setOnClickListener(new BgRemoverRedoClickListener(this));
        findViewById(R.id.preview).setOnClickListener(new BgRemoverPreviewClickListener(this));
        findViewById(R.id.done).setOnClickListener(new BgRemoverDoneClickListener(this));
        findViewById(R.id.erase).setOnClickListener(new BgRemoverEraseToolClickListener(this));
        findViewById(R.id.auto).setOnClickListener(new BgRemoverAutoClickListener(this));
        findViewById(R.id.repair).setOnClickListener(new RepairClickListener(this));
        findViewById(R.id.zoom).setOnClickListener(new BgRemoverZoomClickListener(this));
        softEdgeButton.setOnClickListener(new BgToggleClickListener(this));
        findViewById(R.id.showButton).setOnClickListener(new BGRemoverShowListener(this));
    }

    /** Shows the cut-out over the pattern, with the tool bar out of the way. */
    public void showPreview() {
        previewImage.setImageBitmap(capturedBitmap);
        previewLayout.setVisibility(View.VISIBLE);
        // INVISIBLE hides the bar but keeps its space in the layout, so nothing shifts while the
        // preview is up.
        bottomBar.setVisibility(View.INVISIBLE);
    }

    /** Also closes the preview. */
    @Override
    public void resetTools() {
        // The base reset runs first, and then the preview layer is removed.
        super.resetTools();
        // GONE, unlike INVISIBLE, also frees the layer's space.
        previewLayout.setVisibility(View.GONE);
    }
}
