/*
 * Robolectric tests with native graphics for VideoPlayerActivity. setUp writes a 64-byte file,
 * registers shadow metadata of 320 by 240 and a 125000 ms length, and starts the activity with the
 * path in the video_path extra. It then prepares a MediaPlayer on that file and calls the video
 * view's prepared listener with it, so every test begins with a prepared video. The tests cover
 * play and pause with the icon, the seek bar and time labels, completion, sharing, deleting
 * through the confirm popup and going back home.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayerActivityTest {
    /**
     * 125000 ms is 2 min 5 s, shown as "02:05".
     */
    private static final int DURATION = 125000;
    private File video;
    private VideoPlayerActivity activity;
    private MediaPlayer player;

    @Before
    public void openTheVideo() throws Exception {
        TestSupport.resetSharedState();
        video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movies/clip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes don't matter; the shadows supply the size and the length.
            out.write(new byte[64]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // MediaInfo takes the length and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_path", video.getPath());
        activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        // The player prepares the file and reports its length.
        player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        ShadowVideoView view = shadowOf(activity.videoView);
        // The shadow video view is given the player's length before the prepared listener runs.
        view.setDuration(player.getDuration());
        view.getOnPreparedListener().onPrepared(player);
    }

    @After
    public void reset() {
        // Each test's player is released along with the shared state.
        player.release();
        TestSupport.resetSharedState();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The play button's icon: green for play, orange for pause. */
    private int iconColour() {
        Bitmap icon = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.btnPlayVideo)).getDrawable()).getBitmap();
        // The pixel a tenth in from the left at half height tells the play icon from the pause
        // icon.
        return icon.getPixel(icon.getWidth() / 10, icon.getHeight() / 2);
    }

    @Test
    public void playsPausesAndSeeksWithTheBarAndTimes() {
        assertEquals(video.getPath(), shadowOf(activity.videoView).getVideoPath());
        assertEquals(DURATION, activity.seekBar.getMax());
        assertTrue("the bar can be dragged once prepared", activity.seekBar.isEnabled());
        assertEquals("00:00", text(R.id.tvStartVideo));
        assertEquals("02:05", text(R.id.tvEndVideo));
        int playColour = iconColour();

        // The listener is called with fromUser true before setProgress, as a user's drag would;
        // 65000 ms shows as "01:05".
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 65000, true);
        activity.seekBar.setProgress(65000);
        assertEquals("01:05", text(R.id.tvStartVideo));

        activity.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());
        // Playback starts from the position the bar was dragged to.
        assertEquals(65000, activity.videoView.getCurrentPosition());
        assertTrue(iconColour() != playColour);
        // Seeking to 71000 makes playback appear to move on; after 200 ms of main looper time the
        // bar and label have polled the new position.
        activity.videoView.seekTo(71000); // playback moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(71000, activity.seekBar.getProgress());
        assertEquals("01:11", text(R.id.tvStartVideo));

        activity.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(activity.videoView).getCurrentVideoState());
        assertEquals(playColour, iconColour());
    }

    @Test
    public void aTapOnTheVideoPlaysAndPausesIt() {
        activity.findViewById(R.id.frame1).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());
        activity.findViewById(R.id.frame1).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(activity.videoView).getCurrentVideoState());
    }

    @Test
    public void theEndResetsThePlayer() {
        activity.findViewById(R.id.btnPlayVideo).performClick();
        int pauseColour = iconColour();
        // Completion stops playback, sends the bar and label back to zero and restores the play
        // icon.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(player);
        assertFalse(activity.isPlaying);
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals("00:00", text(R.id.tvStartVideo));
        assertTrue("the play icon is back", iconColour() != pauseColour);
        // After 400 ms more the bar is still at zero, which shows the position polling stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("polling stopped", 0, activity.seekBar.getProgress());
    }

    @Test
    public void sharesTheVideoThroughTheShareSheet() {
        activity.findViewById(R.id.btnPlayVideo).performClick();
        // Share pauses playback first, then opens a chooser around an ACTION_SEND.
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(activity.videoView).getCurrentVideoState());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI with the package name as its authority and the file's path
        // under files.
        assertEquals("content://" + activity.getPackageName() + "/files/movies/clip.mp4", uri.toString());
    }

    @Test
    public void deletesTheVideoAfterTheConfirmPopupAndGoesHome() {
        activity.findViewById(R.id.btnDelete).performClick();
        assertTrue(activity.popupWindow.isShowing());
        // secondLabel answers No: the popup closes and the file stays.
        activity.secondLabel.performClick();
        assertFalse("No keeps the video", activity.popupWindow.isShowing());
        assertTrue(video.exists());

        activity.findViewById(R.id.btnDelete).performClick();
        // firstLabel deletes the file, shows a toast and goes home.
        activity.firstLabel.performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertFalse(video.exists());
        assertEquals("File is deleted!!!", ShadowToast.getTextOfLatestToast());
        assertHome();
    }

    @Test
    public void backGoesHome() {
        activity.findViewById(R.id.btn_back1).performClick();
        assertHome();
    }

    private void assertHome() {
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), home.getComponent().getClassName());
        // The home intent must carry exactly these three flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY, home.getFlags());
    }
}
