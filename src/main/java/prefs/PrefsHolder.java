package prefs;

import android.content.SharedPreferences;

/** The app's "shared_file" preferences, opened once per process by the home screen. */
public final class PrefsHolder {
    public static SharedPreferences prefs;
}
