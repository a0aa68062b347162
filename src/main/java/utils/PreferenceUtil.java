package utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The favourites string, kept in the SharedPreferences named by Constants.prefName.
 */
public class PreferenceUtil {
    static final String KEY_DATA = "data";

    public static void saveData(Activity activity, String data) {
        prefs(activity).edit().putString(KEY_DATA, data).commit();
    }

    /**
     * null when no favourite is stored: nothing saved yet, or the empty list saved.
     */
    public static String getData(Activity activity) {
        String data = prefs(activity).getString(KEY_DATA, null);
        return data == null || data.isEmpty() ? null : data;
    }

    /**
     * Would add a hidden piece of the package check's key. The first commit lacks that piece, so
     * the argument comes back unchanged.
     */
    public static String encodeKey(String key) {
        return key;
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(Constants.prefName, Context.MODE_PRIVATE);
    }
}
