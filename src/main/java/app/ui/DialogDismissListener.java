/*
 * Closes a confirmation dialog and finishes the activity that owns it; the constructor used picks
 * the camera path or the photo editor path.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogDismissListener implements View.OnClickListener
{

    /**
     * This is 0 for the camera constructor and 1 for the editor one. onClick casts target by this
     * value, so it must match the activity passed in.
     */
    public final int mode;
    public final Dialog dialog;
    public final AppCompatActivity target;

    public DialogDismissListener(Dialog dialog, CamActivity cameraActivity)
    {
        mode = 0;
        this.dialog = dialog;
        target = cameraActivity;
    }

    public DialogDismissListener(PhotoEditorActivity photoEditorActivity, Dialog dialog)
    {
        mode = 1;
        target = photoEditorActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 1:
                PhotoEditorActivity photoEditor = (PhotoEditorActivity) target;
                // The editor path uses dismiss, which skips the dialog's cancel listener, and
                // resets editState to 0 before finishing.
                dialog.dismiss();
                photoEditor.editState = 0;
                photoEditor.finish();
                photoEditor.finish();
                return;

            default:                // 0
                CamActivity cameraActivity = (CamActivity) target;
                dialog.cancel();
                cameraActivity.finish();
                return;
        }
    }
}
