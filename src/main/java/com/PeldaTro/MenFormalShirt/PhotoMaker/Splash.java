/*
 * Full-screen splash that shows a title in an asset font and a progress bar filled by a background
 * ProgressRunnable. After 3000 ms it runs DelayedLaunch on the main thread to leave for
 * Slideview1, with an ad first when the app is a Veev1. Back presses do nothing, so the launch
 * cannot be skipped.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    public TextView titleText;

    /**
     * Created while the activity is built on the main thread, so the updates posted here run on
     * that thread and may touch the ProgressBar.
     */
    public final Handler progressHandler = new Handler();
    public int progress = 0;
    public ProgressBar progressBar;

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        titleText = findViewById(R.id.textt);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bauhaus 93 Regular.ttf");
        titleText.setTypeface(font);

        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        progressBar = findViewById(R.id.pBar);
        Application application = getApplication();

        // Seeded from the bar's starting value before the worker starts, so the loop counts up
        // from there.
        progress = progressBar.getProgress();
        new Thread(new ProgressRunnable(this)).start();

        (new Handler()).postDelayed(new DelayedLaunch(this, application), 3000L);
}
}
