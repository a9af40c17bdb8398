package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.ColorPickerCallback;
import app.ui.SharedState;
import app.ui.ActionClickListener5;
import app.ui.SplashStroke;
import filter.Effects;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Colour splash over SharedState.stickerBitmap: the photo turns grey and the finger paints its
 * colour back (erase), the grey back (repair) or a tinted colour (magic picks the tint); zoom pans.
 * Done hands the picture back to the screen that opened this one, chosen by SharedState.zoomLevel.
 */
public class SplashLayout extends AppCompatActivity {
    /** The photo as it came in. */
    public static Bitmap originalBitmap;
    /** The colour the brush paints when no tint is picked. */
    public static Bitmap sourceBitmap;
    /** The grey copy being painted: the result. */
    public static Bitmap resultBitmap;
    /** The tinted copy of sourceBitmap, once a tint is picked. */
    public static Bitmap coloredBitmap;
    public static SplashView splashView;
    public static final ArrayList<SplashStroke> history = new ArrayList<>();
    public static int selectedColor = 0xFFFF0000;

    public SplashBrushView brushView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colour_splash);
        originalBitmap = inputBitmap();
        sourceBitmap = originalBitmap;
        coloredBitmap = null;
        resultBitmap = prepareBitmap(originalBitmap);
        history.clear();
        SplashView.scaleFactor = 1.0f;
        splashView = findViewById(R.id.splashView);
        splashView.resetState();
        splashView.applyScaleFactor();
        brushView = findViewById(R.id.brushView);
        selectTool(findViewById(R.id.erase));

        findViewById(R.id.erase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintWith(sourceBitmap, v);
            }
        });
        findViewById(R.id.repair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintWith(prepareBitmap(originalBitmap), v);
            }
        });
        findViewById(R.id.zoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTool(v);
                findViewById(R.id.main1).setVisibility(View.GONE);
                splashView.mode = 1;
            }
        });
        findViewById(R.id.magic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintWith(coloredBitmap != null ? coloredBitmap : sourceBitmap, v);
                new AmbilWarnaDialog(SplashLayout.this, selectedColor, new ColorPickerCallback(SplashLayout.this)).show();
            }
        });
        findViewById(R.id.reset).setOnClickListener(new ActionClickListener5(this, 1));
        ((SeekBar) findViewById(R.id.brushSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SplashView.brushSize = Math.max(1, progress);
                brushView.setShapeRadiusRatio(SplashView.scaleFactor);
                brushView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brushView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brushView.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(resultBitmap);
            }
        });
    }

    /** The photo to splash. */
    public Bitmap inputBitmap() {
        return SharedState.stickerBitmap;
    }

    /**
     * Hands the picture to the opener (SharedState.zoomLevel: 1 ColorsView, 3 landView, 4
     * landframes) and closes.
     */
    public void deliver(Bitmap result) {
        SharedState.stickerBitmap = result;
        if (SharedState.zoomLevel == 1) {
            ColorsView.photoImage.setImageBitmap(result);
        } else if (SharedState.zoomLevel == 3) {
            landView.backImageView.setImageBitmap(result);
        } else if (SharedState.zoomLevel == 4) {
            landframes.backImage.setImageBitmap(result);
        }
        SharedState.zoomLevel = 0;
        finish();
    }

    /** Marks the chosen tool and clears the other three. */
    public void selectTool(View tool) {
        for (int id : new int[]{R.id.erase, R.id.zoom, R.id.magic, R.id.repair}) {
            findViewById(id).setBackgroundResource(findViewById(id) == tool ? R.drawable.splashstickers : 0);
        }
    }

    private void paintWith(Bitmap overlay, View tool) {
        selectTool(tool);
        findViewById(R.id.main1).setVisibility(View.VISIBLE);
        splashView.mode = 0;
        splashView.overlayBitmap = overlay;
        splashView.refresh();
    }

    /** A grey, editable copy of the photo. */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        return Effects.gray(bitmap);
    }

    /** An editable copy of the photo. */
    public Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
