package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.inneroffsuitActivity;

/**
 * One click listener for several screens, chosen by action: 0 on the camera screen opens the suit
 * picker, which puts the chosen suit on CamActivity.suitImage; 2 on the video player plays or
 * pauses the video, as its play button does. The host must be the activity its action expects, or
 * the cast throws.
 */
public final class FrameClickListener implements View.OnClickListener {
    public final int action;
    public final Activity host;

    public FrameClickListener(Activity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CamActivity camActivity = (CamActivity) host;
                camActivity.startActivity(new Intent(camActivity, inneroffsuitActivity.class));
                return;
            case 2:
                VideoPlayerActivity videoActivity = (VideoPlayerActivity) host;
                videoActivity.playClickListener.onClick(view);
                return;
        }
    }
}
