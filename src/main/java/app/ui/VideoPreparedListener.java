/*
 * Once the media player is prepared, sets up the activity's seek bar and time labels from the
 * video's duration, which VideoView reports in milliseconds.
 */
package app.ui;

import android.media.MediaPlayer;
import android.net.ParseException;

import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity videoPlayerActivity) {
        activity = videoPlayerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayerActivity activity = this.activity;
        // The bar's range becomes 0 to the duration, so one step is one millisecond, and
        // savedPosition holds the duration at this point.
        activity.savedPosition = activity.videoView.getDuration();
        activity.seekBar.setMax(activity.savedPosition);
        activity.seekBar.setEnabled(true);
        activity.startTimeText.setText(activity.defaultTimeText);

        try {
            // Only a ParseException from formatTime is caught and printed, and the end label then
            // keeps its earlier text.
            activity.endTimeText.setText("" + VideoPlayerActivity.formatTime(activity.savedPosition));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
