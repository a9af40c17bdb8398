/*
 * Runs one of three click actions, chosen by the action code given at construction, against the
 * activity passed with it. Action 0 treats the target as the camera screen and steps back. Action
 * 1 treats it as the video player, pauses playback and shows a full-screen delete confirmation
 * popup. Any other code treats it as the photo editor and switches it to brush-colour drawing. The
 * target is cast to the type its action expects, so pairing a code with a different activity
 * throws ClassCastException.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import editor.ui.adapters.BrushColorAdapter;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own cases, so 2, -1 or any other code all take the editor
        // branch.
        switch (action) {
            case 0:
                CamActivity camActivity = (CamActivity) target;
                camActivity.onBackPressed();
                return;
            case 1:
                VideoPlayerActivity videoActivity = (VideoPlayerActivity) target;
                videoActivity.videoView.pause();
                // The popup's box and its two labels are kept on the activity, so code outside
                // this listener can reach them.
                View popupView = videoActivity.getLayoutInflater().inflate(R.layout.delete_alert, null);
                videoActivity.popupLayout = popupView.findViewById(R.id.alertLay);
                videoActivity.firstLabel = popupView.findViewById(R.id.yes);
                videoActivity.secondLabel = popupView.findViewById(R.id.no);
                videoActivity.firstLabel.setOnClickListener(new MultiActionClickListener(2, videoActivity));
                videoActivity.secondLabel.setOnClickListener(new ActionClickListener(videoActivity, 2));
                // The popup fills the screen and is centred.
                videoActivity.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The anchor view only supplies the window to attach to; with zero offsets and
                // CENTER gravity the popup sits in the middle.
                videoActivity.popupWindow.showAtLocation(videoActivity.mainLayout, Gravity.CENTER, 0, 0);
                // Sizes scale a 1080x1920 design to the real screen. On a 720x1280 screen the box
                // is 720*840/1080 = 560 by 1280*415/1920 = 276 pixels, since integer division
                // drops the fraction.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((videoActivity.getResources().getDisplayMetrics().widthPixels * 840) / 1080, (videoActivity.getResources().getDisplayMetrics().heightPixels * 415) / 1920);
                videoActivity.popupLayout.setLayoutParams(layoutParams);
                // One params object serves both labels, each 270/1080 of the width and 106/1920 of
                // the height, so exactly 270x106 on a 1080x1920 screen.
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams((videoActivity.getResources().getDisplayMetrics().widthPixels * 270) / 1080, (videoActivity.getResources().getDisplayMetrics().heightPixels * 106) / 1920);
                videoActivity.firstLabel.setLayoutParams(labelParams);
                videoActivity.secondLabel.setLayoutParams(labelParams);
                return;
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) target;
                photoEditorActivity.recyclerView.setVisibility(View.VISIBLE);
                // The cast throws if the list holds another adapter type; a missing adapter skips
                // the selection reset but still scrolls.
                BrushColorAdapter brushColorAdapter = (BrushColorAdapter) photoEditorActivity.recyclerView.getAdapter();
                if (brushColorAdapter != null) {
                    // The first colour is selected, the list scrolls to it, and
                    // notifyDataSetChanged redraws the highlight.
                    brushColorAdapter.selectedPosition = 0;
                }
                photoEditorActivity.recyclerView.scrollToPosition(0);
                if (brushColorAdapter != null) {
                    brushColorAdapter.notifyDataSetChanged();
                }
                photoEditorActivity.primaryPanel.setVisibility(View.VISIBLE);
                photoEditorActivity.secondaryPanel.setVisibility(View.VISIBLE);
                photoEditorActivity.hiddenPanel.setVisibility(View.GONE);
                photoEditorActivity.bgTab.setBackgroundResource(R.drawable.background_unslelected);
                photoEditorActivity.colorTab.setBackgroundResource(R.drawable.background_selected_color);
                photoEditorActivity.bgTab.setColorFilter(ContextCompat.getColor(photoEditorActivity, R.color.text_color));
                photoEditorActivity.colorTab.setColorFilter(ContextCompat.getColor(photoEditorActivity, R.color.text_color));
                photoEditorActivity.imageEditor.brushDrawingView.setDrawMode(2);
                photoEditorActivity.imageEditor.setBrushDrawingMode(true);
                // The brush size resets to 20. This fires the bar's own change listener only when
                // the progress actually changes.
                photoEditorActivity.sizeSeekBar.setProgress(20);
                return;
        }
    }

    public ActivityClickHandler(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }
}
