package utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Would add a hidden piece of the package check's key. The first commit lacks that piece, so
     * the argument comes back unchanged.
     */
    public static String obfuscateKey(String key) {
        return key;
    }
}
