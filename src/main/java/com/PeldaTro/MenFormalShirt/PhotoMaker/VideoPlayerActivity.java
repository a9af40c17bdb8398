/*
 * Plays one video file, whose path arrives in the "video_path" intent extra, with its own
 * play/pause button, seek bar and elapsed-time label. The play button toggles isPlaying and starts
 * or stops progressRunnable. That runnable polls the VideoView every 200 ms on the main-thread
 * handler and copies the position into the seek bar and label, while user drags on the bar seek
 * the video the other way. Seek bar progress is treated as milliseconds throughout. Back
 * navigation finishes this screen and opens Getphoto.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.ui.ActivityClickHandler;
import app.ui.DispatchClickListener;
import app.ui.FrameClickListener;
import app.ui.NavigationClickListener;
import app.ui.VideoCompletionListener;
import app.ui.VideoPreparedListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

public class VideoPlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_ZERO = 0;
    public ImageView backButton;
    public final String defaultTimeText = "00:00";
    /**
     * Mirrors the play button's state and flips on every press; progressRunnable asks the
     * VideoView itself instead.
     */
    public boolean isPlaying = false;
    public RelativeLayout mainLayout;
    public PopupWindow popupWindow;
    public LinearLayout popupLayout;
    public TextView firstLabel;
    public TextView secondLabel;
    /**
     * Position in ms at which a playing video stops being polled and the display resets; while
     * paused, the runnable shows this value instead.
     */
    public int savedPosition = 0;
    public SeekBar seekBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView playButton;
    public String videoPath;
    public FrameLayout videoFrame;
    public VideoView videoView;

    /**
     * Created on the thread that builds the activity, the main thread, so the runnable it posts
     * can touch views.
     */
    public final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Getphoto.class);
        // CLEAR_TOP drops activities above an existing Getphoto, and NO_HISTORY keeps the new
        // Getphoto out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_video);
        this.mainLayout = findViewById(R.id.main);
        RelativeLayout relativeLayout = findViewById(R.id.header);
        this.backButton = findViewById(R.id.btn_back1);
        this.videoView = findViewById(R.id.video111);
        this.videoFrame = findViewById(R.id.frame1);
        this.seekBar = findViewById(R.id.videoSeek);
        // The activity itself receives seek bar changes, and the bar starts disabled.
        this.seekBar.setOnSeekBarChangeListener(this);
        this.seekBar.setEnabled(false);
        Drawable originalThumb = ResourcesCompat.getDrawable(getResources(), R.drawable.shipbar_round, null);
        // The cast requires shipbar_round to be a bitmap drawable; a vector or shape resource
        // would throw ClassCastException.
        Bitmap thumbBitmap = ((BitmapDrawable) originalThumb).getBitmap();
        // Thumb size is scaled relative to a 1080px-wide screen
        int sizeToAdd = (getResources().getDisplayMetrics().widthPixels * 40) / 1080;
        BitmapDrawable buildImageTop = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(thumbBitmap, sizeToAdd, sizeToAdd, true));
        this.seekBar.setThumb(buildImageTop);
        this.startTimeText = findViewById(R.id.tvStartVideo);
        this.endTimeText = findViewById(R.id.tvEndVideo);
        this.playButton = findViewById(R.id.btnPlayVideo);
        findViewById(R.id.btnShare).setOnClickListener(new DispatchClickListener(2, this));
        findViewById(R.id.btnDelete).setOnClickListener(new ActivityClickHandler(this, 1));
        this.backButton.setOnClickListener(new NavigationClickListener(this, 1));
        MediaController mediacontroller = new MediaController(this);
        this.videoPath = getIntent().getExtras().getString("video_path");
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.seekTo(100);
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(this.videoPath);
            Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).intValue();
            Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).intValue();
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.videoFrame.setOnClickListener(new FrameClickListener(this, 2));
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.playButton.setOnClickListener(this.playClickListener);
    }

    void onPlayButtonClick(View view) {
        Log.e("", "play status " + this.isPlaying);
        if (!this.isPlaying) {
            // Starting from the seek bar's position lets a drag made while paused take effect on
            // play.
            this.videoView.seekTo(this.seekBar.getProgress());
            this.videoView.start();
            this.handler.postDelayed(this.progressRunnable, 200);
            this.videoView.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.VISIBLE);
            this.playButton.setImageResource(0);
            this.playButton.setImageResource(R.drawable.pause2);
        } else {
            this.videoView.pause();
            // Pausing drops the pending poll, so the bar freezes at its last value.
            this.handler.removeCallbacks(this.progressRunnable);
            this.playButton.setVisibility(View.VISIBLE);
            this.playButton.setImageResource(0);
            this.playButton.setImageResource(R.drawable.play);
        }
        this.isPlaying = !this.isPlaying;
    }

    public final View.OnClickListener playClickListener = this::onPlayButtonClick;

    // Updates the seek bar and elapsed time every 200 ms while the video plays
    public final Runnable progressRunnable = new Runnable() {
        public final void run() {

            // The runnable reposts itself only while the VideoView reports playing. Every other
            // path ends by removing pending copies, which stops the loop until the next play
            // press.
            if (VideoPlayerActivity.this.videoView.isPlaying()) {
                int currentPosition = VideoPlayerActivity.this.videoView.getCurrentPosition();
                VideoPlayerActivity.this.seekBar.setProgress(currentPosition);
                try {
                    VideoPlayerActivity.this.startTimeText.setText(VideoPlayerActivity.formatTime((long) currentPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reaching savedPosition resets the bar to 0 and the label to "00:00", then ends
                // polling.
                if (currentPosition != VideoPlayerActivity.this.savedPosition) {
                    VideoPlayerActivity.this.handler.postDelayed(VideoPlayerActivity.this.progressRunnable, 200);
                    return;
                } else {
                    VideoPlayerActivity.this.seekBar.setProgress(0);
                    VideoPlayerActivity.this.startTimeText.setText(VideoPlayerActivity.this.defaultTimeText);
                }
            } else {
                VideoPlayerActivity.this.seekBar.setProgress(VideoPlayerActivity.this.savedPosition);
                try {
                    VideoPlayerActivity.this.startTimeText.setText(VideoPlayerActivity.formatTime((long) VideoPlayerActivity.this.savedPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            VideoPlayerActivity.this.handler.removeCallbacks(VideoPlayerActivity.this.progressRunnable);
        }
    };

    public static String formatTime(long millis) {
        // Seconds are the remainder after whole minutes, and minutes are not capped at 59: 125000
        // ms gives "02:05" and 6000000 ms gives "100:00".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores progress set by progressRunnable, so polling does not seek the video back to the
        // position it just read.
        if (fromUser) {
            this.videoView.seekTo(progress);
            try {
                this.startTimeText.setText(formatTime((long) progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground moves the video back to 100 ms, whatever position it was
        // at.
        this.videoView.seekTo(100);
    }
}
