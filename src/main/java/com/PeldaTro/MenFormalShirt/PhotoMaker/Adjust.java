package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdjustTouchListener;
import app.ui.SharedState;
import filter.FilterSurfaceView;

/**
 * Adjusts SharedState.stickerBitmap: a row of the adjustment list picks brightness, contrast, ...,
 * the degree bar sets its value, and the filter view shows the photo through the rule made of all
 * eight values. Holding the photo shows the original. Done hands the photo to the screen that
 * opened this one, chosen by SharedState.scaleFactor (1 ColorsView, 3 landView, 4 landframes,
 * CAM_REQ_CODE the camera).
 */
public class Adjust extends AppCompatActivity implements AdjustListener {
    public static int CAM_REQ_CODE = 5;

    public FilterSurfaceView gpuImageView;
    public DegreeSeekBar degreeSeekBar;
    public AdjustAdapter adjustAdapter;
    public Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        photo = SharedState.stickerBitmap;
        ((ImageView) findViewById(R.id.originalImage)).setImageBitmap(photo);
        gpuImageView = findViewById(R.id.gpuImageView);
        gpuImageView.setImageBitmap(photo);
        gpuImageView.setOnTouchListener(new AdjustTouchListener(this));

        adjustAdapter = new AdjustAdapter(this, this);
        RecyclerView list = findViewById(R.id.adjustList);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adjustAdapter);

        degreeSeekBar = findViewById(R.id.degreeSeekBar);
        degreeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                adjustAdapter.setSelectedDegrees(degreeSeekBar.getCurrentDegrees());
                gpuImageView.setFilterWithConfig(adjustAdapter.getSelectedFilterConfig());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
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
                apply();
            }
        });
    }

    @Override
    public DegreeSeekBar getDegreeSeekBar() {
        return degreeSeekBar;
    }

    /**
     * The filter view renders the rule on the GPU; here it is a stand-in that shows the photo as it
     * is, so the photo it shows goes back to the opener.
     */
    public void apply() {
        SharedState.stickerBitmap = photo;
        if (SharedState.scaleFactor == 1) {
            ColorsView.photoImage.setImageBitmap(SharedState.stickerBitmap);
        } else if (SharedState.scaleFactor == 3) {
            landView.backImageView.setImageBitmap(SharedState.stickerBitmap);
        } else if (SharedState.scaleFactor == 4) {
            landframes.backImage.setImageBitmap(SharedState.stickerBitmap);
        } else if (SharedState.scaleFactor == CAM_REQ_CODE) {
            CamActivity.photoImage.setImageBitmap(SharedState.stickerBitmap);
        }
        finish();
    }
}
