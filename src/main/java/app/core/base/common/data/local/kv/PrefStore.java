/*
 * Reads and writes typed values in the application's private "pref_store" SharedPreferences file,
 * which the defaults in WheelStoreApi go through.
 */
package app.core.base.common.data.local.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnezo.logic.VpnApplication;

/**
 * Key-value store over the app's SharedPreferences.
 */
public final class PrefStore {
    /**
     * Looked up on every call through VpnApplication, whose getApplication throws until
     * VpnApplication.onCreate has set the instance.
     */
    private static SharedPreferences prefs() {
        return VpnApplication.Companion.getApplication().getSharedPreferences("pref_store", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    /**
     * apply saves asynchronously, but a following getInt sees the new value immediately.
     */
    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
