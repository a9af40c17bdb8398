/*
 * Runs the SplashLayout colour-splash screen as an editor step: the picture is read from and
 * written back to the static SharedBitmapHolder.bitmap, so the caller fills it before starting
 * this activity and reads it after a RESULT_OK result. onCreate shows the hint and wires reset,
 * and selectTool restyles the four tool tabs.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;

import app.ui.ModeClickListener2;
import holder.SharedBitmapHolder;

/**
 * The editor's colour splash: the same screen as SplashLayout, on the editor's photo from the
 * hand-off holder, with the tools as tabs and a hint; Done hands the picture back through the
 * holder with MESSAGE "done".
 */
public class SplashActivity extends SplashLayout {
    public TextView firstTab, secondTab, thirdTab, fourthTab;
    public View hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hintView = findViewById(R.id.hintView);
        hintView.setVisibility(View.VISIBLE);
        findViewById(R.id.reset).setOnClickListener(new ModeClickListener2(this, 1));
    }

    @Override
    public Bitmap inputBitmap() {
        return SharedBitmapHolder.bitmap;
    }

    @Override
    public void deliver(Bitmap result) {
        // The bitmap is stored before finish so it is already in the holder when the caller gets
        // the result; the intent carries only the flag.
        SharedBitmapHolder.bitmap = result;
        setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        finish();
    }

    @Override
    public void selectTool(View tool) {
        // The tabs are looked up on the first call and cached, and firstTab alone stands for all
        // four.
        if (firstTab == null) {
            firstTab = findViewById(R.id.erase);
            secondTab = findViewById(R.id.repair);
            thirdTab = findViewById(R.id.zoom);
            fourthTab = findViewById(R.id.magic);
        }
        for (TextView tab : new TextView[]{firstTab, secondTab, thirdTab, fourthTab}) {
            // Only the tab identical to tool is marked selected, so a view that is none of the
            // four leaves every tab unselected.
            tab.setBackgroundResource(tab == tool ? R.drawable.background_selected_color : R.drawable.background_unslelected);
            tab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        }
    }
}
