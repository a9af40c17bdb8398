package storage;

import android.os.Build;
import android.os.Environment;

import java.io.File;

import app.ui.SharedState;

/** The folder of the app's saved pictures (the one the home screen's strip lists). */
public final class AppDirs {
    public static File imageDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedState.SAVE_FOLDER)
                : new File(Environment.getExternalStorageDirectory(), SharedState.SAVE_FOLDER);
    }
}
