/*
 * Snapshots imageContainer and saves it as a timestamped PNG. On Android Q and later it inserts a
 * MediaStore row under DCIM/SAVE_FOLDER and writes through the stream that row returns. Before Q
 * it writes a file into SAVE_FOLDER at the external storage root and asks the media scanner to
 * index it. Both branches end by cancelling the dialog and finishing the activity, whether or not
 * the write succeeded, and an I/O failure is only logged.
 */
package app.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Click handler that saves a snapshot of imageContainer as a PNG into the app's save folder, then
 * cancels the dialog and finishes the activity.
 */
public final class SaveBitmapClickListener implements View.OnClickListener {
    public final SuitEraseActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        SuitEraseActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // buildDrawingCache fills the cache so the copy on the next lines can be taken before
        // destroyDrawingCache releases it.
        activity.imageContainer.setDrawingCacheEnabled(true);
        activity.imageContainer.buildDrawingCache();
        Bitmap src = activity.imageContainer.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight());
        activity.imageContainer.destroyDrawingCache();
        // A second copy goes into SharedState.stickerBitmap, so the image outlives this activity,
        // which finishes at the end.
        SharedState.stickerBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: write through MediaStore
            activity.saveBitmap = SharedState.stickerBitmap;
            ContentResolver contentResolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            String separator = File.separator;
            // The name uses local time to the second, so two saves within the same second produce
            // the same display name.
            values.put("_display_name",
                    "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            values.put("mime_type", "image/png");
            // This puts the image under DCIM/<SAVE_FOLDER>. MediaStore creates the folder, so no
            // mkdirs is needed on this branch.
            values.put("relative_path", Environment.DIRECTORY_DCIM + separator + SharedState.SAVE_FOLDER);
            try {
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream stream = contentResolver.openOutputStream(uri);
                if (stream != null) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    activity.saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                stream.flush();
                stream.close();
                Toast toast = Toast.makeText(activity, "Saved Successfully..", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Before Q, the folder sits directly under the external storage root, not under DCIM
            // as in the Q branch.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), SharedState.SAVE_FOLDER);
            // exists() is checked first so an existing folder skips mkdirs; if the folder neither
            // exists nor can be made, control falls through to the failure log below.
            if (file.exists() || file.mkdirs()) {
                // FileOutputStream replaces any file of the same name, so a second save in the
                // same second overwrites the first.
                File file1 = new File(file.getPath() + File.separator + "IMG_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                Log.e("PATH", file1.getAbsolutePath());
                activity.saveBitmap = SharedState.stickerBitmap;
                try {
                    FileOutputStream stream = new FileOutputStream(file1);
                    activity.saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    Toast toast = Toast.makeText(activity, "Saved Successfully..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (FileNotFoundException e) {
                    Log.e("GREC", e.getMessage(), e);
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }
                // The scan runs even when the write threw, and ScanCompletedListener receives the
                // callback.
                MediaScannerConnection.scanFile(activity, new String[]{file1.getAbsolutePath()}, null,
                        new ScanCompletedListener());
                dialog.cancel();
                activity.finish();
                return;
            }
        }
        // This is reached after every Q-branch save and when the pre-Q folder can't be made;
        // either way the dialog closes and the activity finishes.
        Log.d("MyCameraApp", "failed to create directory");
        dialog.cancel();
        activity.finish();
    }

    public SaveBitmapClickListener(Dialog dialog, SuitEraseActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
