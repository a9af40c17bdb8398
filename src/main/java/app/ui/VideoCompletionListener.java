/*
 * Resets the video screen once playback ends: the play icon is shown again, and the video and seek
 * bar go back to the start.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity activity;

    public VideoCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Setting resource 0 first clears the current drawable before the play icon is applied.
        this.activity.playButton.setImageResource(0);
        this.activity.playButton.setImageResource(R.drawable.play);
        this.activity.playButton.setVisibility(View.VISIBLE);
        this.activity.videoView.seekTo(100);
        this.activity.seekBar.setProgress(0);
        this.activity.startTimeText.setText(this.activity.defaultTimeText);
        // Removing the pending progress runnable stops it from moving the seek bar after this
        // reset.
        this.activity.handler.removeCallbacks(this.activity.progressRunnable);
        // The flag is inverted rather than assigned, so its value afterwards depends on its value
        // during playback.
        this.activity.isPlaying = !this.activity.isPlaying;
    }
}
