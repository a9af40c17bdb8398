/*
 * Handles three tool buttons chosen by actionId. Action 0 opens the camera from CamActivity once
 * permissions are granted and saves the photo through a FileProvider URI in the external cache
 * directory. Action 1 shows or hides SuitEraseActivity's overlay and swaps the button icon. Any
 * other value starts an EditorTask on PhotoEditorActivity. The target must be the activity type
 * for its action, or the cast throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import java.io.File;

public final class ToolClickListener implements View.OnClickListener {
    public final int actionId;
    public final Activity target;

    public ToolClickListener(Activity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Open the camera, writing the capture into the external cache directory.
                CamActivity activity = (CamActivity) target;
                // Without permissions this only requests them and starts no capture, so the user
                // has to click again after granting.
                if (!activity.hasPermissions()) {
                    activity.requestPermissions();
                } else {
                    SharedState.tabIndex = 1;
                    Uri uri;
                    // getExternalCacheDir returns null when external storage is unavailable. The
                    // intent then carries a null output URI.
                    File file = activity.getExternalCacheDir();
                    if (file != null) {
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws IllegalArgumentException. The file name is used
                        // exactly as written, including its leading space, so any code reading the
                        // capture must use the same name.
                        uri = FileProvider.getUriForFile(activity, "com.PeldaTro.MenFormalShirt.PhotoMaker", new File(file.getPath(), " img.jpg"));
                    } else {
                        uri = null;
                    }

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 1 identifies this capture when the activity receives the
                    // result.
                    activity.startActivityForResult(takePictureIntent, 1);
                }
                return;
            }
            case 1: {
                // Toggle the overlay's visibility.
                SuitEraseActivity activity = (SuitEraseActivity) target;
                // The visibility is read before selectOption(8), so the toggle uses the overlay's
                // state from before that call.
                int visibility = activity.overlayImage.getVisibility();
                activity.selectOption(8);
                ImageView visibilityButton;
                int iconId;
                // Only VISIBLE counts as shown. An overlay that is INVISIBLE or GONE becomes
                // VISIBLE.
                if (visibility == View.VISIBLE) {
                    activity.overlayImage.setVisibility(View.GONE);
                    visibilityButton = activity.visibilityButton;
                    iconId = R.drawable.hide;
                } else {
                    activity.overlayImage.setVisibility(View.VISIBLE);
                    visibilityButton = activity.visibilityButton;
                    iconId = R.drawable.visi;
                }
                visibilityButton.setImageResource(iconId);
                return;
            }
            default: {
                PhotoEditorActivity activity = (PhotoEditorActivity) target;
                // EditorTask is an inner class, so it is created on this activity instance through
                // activity.new.
                activity.new EditorTask().execute();
                return;
            }
        }
    }
}
