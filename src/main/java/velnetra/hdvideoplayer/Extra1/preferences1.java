/*
 * Static readers and writers over the default SharedPreferences. Only the saved-folder list has a
 * fixed key; every other getter reads whatever key the caller names, so getSelectedIndex,
 * getThumbnail, getFileExtention and getSize are the same int read with default 0.
 */
package velnetra.hdvideoplayer.Extra1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, in its default SharedPreferences under the key that the caller passes.
 */
public class preferences1 {

    /** The saved folders, a JSON list of paths. */
    private static final String PATHS = "paths";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPaths(Context context) {
        // Gives the empty string until setPaths has stored something.
        return prefs(context).getString(PATHS, "");
    }

    public static void setPaths(Context context, String paths) {
        // apply updates the in-memory preferences at once and writes to disk later, so a getPaths
        // right after this already sees the new value.
        prefs(context).edit().putString(PATHS, paths).apply();
    }

    /** "0" while the folder at this path is shown, the default. */
    public static String get_dialog_path(Context context, String path) {
        return prefs(context).getString(path, "0");
    }

    public static int getSelectedIndex(Context context, String key) {
        // A missing key gives 0; a key stored under another type makes SharedPreferences throw
        // ClassCastException.
        return prefs(context).getInt(key, 0);
    }

    public static int getThumbnail(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getFileExtention(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getSize(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static String getSettings(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
