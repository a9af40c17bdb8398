package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import editor.ui.adapters.BrushColorAdapter;

/**
 * One click listener for three screens, chosen by action: 0 backs out of the camera screen, 1
 * opens a delete prompt over the video, any other value opens the brush colour panel. The target
 * must be the activity type that its action expects, or the cast throws.
 */
public final class ActivityClickHandler implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CamActivity camActivity = (CamActivity) target;
                Activity act = CamActivity.activity;
                camActivity.onBackPressed();
                return;
            case 1:
                VideoPlayerActivity videoActivity = (VideoPlayerActivity) target;
                // Playback is paused before the popup covers the video.
                videoActivity.videoView.pause();
                View view2 = videoActivity.getLayoutInflater().inflate(R.layout.delete_alert, null);
                videoActivity.popupLayout = (LinearLayout) view2.findViewById(R.id.alertLay);
                videoActivity.firstLabel = (TextView) view2.findViewById(R.id.yes);
                videoActivity.secondLabel = (TextView) view2.findViewById(R.id.no);
                videoActivity.firstLabel.setOnClickListener(new MultiActionClickListener(2, videoActivity));
                videoActivity.secondLabel.setOnClickListener(new ActionClickListener(videoActivity, 2));
                // -1 is MATCH_PARENT, so the popup fills the screen, and gravity 17 centres it.
                videoActivity.popupWindow = new PopupWindow(view2, -1, -1);
                videoActivity.popupWindow.showAtLocation(videoActivity.mainLayout, 17, 0, 0);
                // Sizes scale from a 1080x1920 reference. On a 720x1280 screen the box is
                // 840*720/1080 = 560 wide and 415*1280/1920 = 276 high.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((videoActivity.getResources().getDisplayMetrics().widthPixels * 840) / 1080, (videoActivity.getResources().getDisplayMetrics().heightPixels * 415) / 1920);
                videoActivity.popupLayout.setLayoutParams(layoutParams);
                // Both labels share one size. At 720x1280 they are 270*720/1080 = 180 by
                // 106*1280/1920 = 70.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((videoActivity.getResources().getDisplayMetrics().widthPixels * 270) / 1080, (videoActivity.getResources().getDisplayMetrics().heightPixels * 106) / 1920);
                videoActivity.firstLabel.setLayoutParams(layoutParams2);
                videoActivity.secondLabel.setLayoutParams(layoutParams2);
                return;
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) target;
                photoEditorActivity.recyclerView.setVisibility(0);
                BrushColorAdapter brushColorAdapter = (BrushColorAdapter) photoEditorActivity.recyclerView.getAdapter();
                // The adapter can be null before one is set. Selection resets to the first colour
                // each time the panel opens.
                if (brushColorAdapter != null) {
                    brushColorAdapter.selectedPosition = 0;
                }
                photoEditorActivity.recyclerView.scrollToPosition(0);
                if (brushColorAdapter != null) {
                    brushColorAdapter.notifyDataSetChanged();
                }
                photoEditorActivity.primaryPanel.setVisibility(0);
                photoEditorActivity.secondaryPanel.setVisibility(0);
                // 0 is VISIBLE and 8 is GONE.
                photoEditorActivity.hiddenPanel.setVisibility(8);
                photoEditorActivity.bgTab.setBackgroundResource(R.drawable.background_unslelected);
                photoEditorActivity.colorTab.setBackgroundResource(R.drawable.background_selected_color);
                photoEditorActivity.bgTab.setColorFilter(ContextCompat.getColor(photoEditorActivity, R.color.text_color));
                photoEditorActivity.colorTab.setColorFilter(ContextCompat.getColor(photoEditorActivity, R.color.text_color));
                photoEditorActivity.imageEditor.brushDrawingView.setDrawMode(2);
                photoEditorActivity.imageEditor.setBrushDrawingMode(true);
                // Brush size goes back to 20 on every open, so earlier slider moves are discarded.
                photoEditorActivity.sizeSeekBar.setProgress(20);
                return;
        }
    }

    public ActivityClickHandler(AppCompatActivity baseActivity, int i) {
        this.action = i;
        this.target = baseActivity;
    }
}
