package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the path of a saved picture once the media scanner has registered it.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener() {
    }

    public void onScanCompleted(String path, Uri uri) {
        StringBuilder sb = new StringBuilder();
        sb.append("path : ");
        sb.append(path);
        Log.e("ExternalStorage", sb.toString());
    }
}
