/*
 * Static wrappers over one shared SharedPreferences. Each setter makes its own edit and commits it
 * with apply(). The getters fall back to false, 0 or "" unless a default is passed. Every method
 * reads the preferences field, so a call before it is set throws NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's preferences. MyApplication sets {@link #preferences} before any screen opens.
 */
public class PrefUtils {
    public static SharedPreferences preferences;

    /**
     * The value is a boxed Boolean; passing null throws NullPointerException when it is unboxed
     * for putBoolean.
     */
    public static void putBoolean(String key, Boolean value) {
        // apply() updates the in-memory values at once, so a following get sees them, and writes
        // to disk later.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * An absent key gives "", never null, which is why callers can pass the result straight to
     * Intent extras or Uri.parse.
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
