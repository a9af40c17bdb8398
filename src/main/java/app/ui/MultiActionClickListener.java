/*
 * Serves three buttons with one class, chosen by mode. Mode 0 logs that ads did not load and
 * cancels a dialog. Mode 1 cancels the suit eraser's exit dialog. Any other mode dismisses the
 * video player's popup and tries to delete its video file.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity;

import java.io.File;

import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {

        public final int mode;
        /**
         * Its type depends on mode: Dialog for 0, SuitEraseActivity for 1, and VideoPlayerActivity
         * otherwise. A mismatch throws ClassCastException in onClick.
         */
        public final Object payload;

        public MultiActionClickListener(int mode, Object payload) {
            this.mode = mode;
            this.payload = payload;
        }

        @Override
        public final void onClick(View view) {
            int mode = this.mode;
            Object payload = this.payload;
            switch (mode) {
                case 0:
                    Dialog myCameradialog = (Dialog) payload;
                    Log.i("Ads not loaded", "Ads not loaded");
                    myCameradialog.cancel();
                    return;
                case 1:
                    SuitEraseActivity suitEraseActivity = (SuitEraseActivity) payload;
                    Dialog dialog = suitEraseActivity.exitDialog;
                    // If exitDialog was never set, requireNonNull throws.
                    if (dialog != null) {
                        dialog.cancel();
                        return;
                    } else {
                        Objects.requireNonNull(dialog, "dialogwar");
                        throw null;
                    }
                default:
                    VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) payload;
                    videoPlayerActivity.popupWindow.dismiss();
                    // Only a file that is really gone is reported deleted and left.
                    if (!new File(videoPlayerActivity.videoPath).delete()) {
                        Toast.makeText(videoPlayerActivity, "File is not deleted!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(videoPlayerActivity, "File is deleted!!!", Toast.LENGTH_SHORT).show();
                    videoPlayerActivity.onBackPressed();
                    return;
            }
        }
    }
