package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitBlur;

import holder.SharedBitmapHolder;

/**
 * The editor's blur tool: shows the editor's photo (from the hand-off holder) blurred, at a strength
 * chosen on the bar, and hands the blurred photo back through the holder with MESSAGE "done".
 */
public class BlurActivity extends AppCompatActivity {
    public ImageView blurImage;
    public SeekBar smoothBar;
    public Bitmap photo;
    public Bitmap blurredBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        photo = SharedBitmapHolder.bitmap;
        blurImage = findViewById(R.id.imageblur);
        smoothBar = findViewById(R.id.sb_Smooth);
        smoothBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showBlur(progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showBlur(smoothBar.getProgress() + 1);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedBitmapHolder.bitmap = blurredBitmap;
                setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
                finish();
            }
        });
    }

    /** Blurs the photo at radius (1..25) and shows it; without a photo there is nothing to show. */
    public void showBlur(int radius) {
        if (photo == null) return;
        blurredBitmap = SuitBlur.blurBitmap(this, photo, radius);
        blurImage.setImageBitmap(blurredBitmap);
    }
}
