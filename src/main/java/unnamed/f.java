package unnamed;

import android.content.SharedPreferences;

/**
 * The app's preferences. MyApplication sets {@link #a} before any screen opens.
 */
public class f {
    public static SharedPreferences a;

    public static void F(String key, Boolean value) {
        a.edit().putBoolean(key, value).apply();
    }

    public static void G(String key, int value) {
        a.edit().putInt(key, value).apply();
    }

    public static void H(String key, String value) {
        a.edit().putString(key, value).apply();
    }

    public static boolean g(String key) {
        return a.getBoolean(key, false);
    }

    public static boolean h(String key, boolean defaultValue) {
        return a.getBoolean(key, defaultValue);
    }

    public static int i(String key) {
        return a.getInt(key, 0);
    }

    public static String m(String key) {
        return a.getString(key, "");
    }

    public static String n(String key, String defaultValue) {
        return a.getString(key, defaultValue);
    }
}
