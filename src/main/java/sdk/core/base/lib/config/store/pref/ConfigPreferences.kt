/*
 * Reads and writes Long values in the "config_preferences" file of the current application, which
 * each call finds by reflection on ActivityThread. getLong falls back to the given default, and
 * putLong saves in the background through apply.
 */
package sdk.core.base.lib.config.store.pref

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * Config values kept in SharedPreferences of the current application.
 */
class ConfigPreferences {

    companion object {
        private fun prefs(): SharedPreferences {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            return app.getSharedPreferences("config_preferences", Context.MODE_PRIVATE)
        }

        fun getLong(key: String, def: Long): Long = prefs().getLong(key, def)

        fun putLong(key: String, value: Long) {
            prefs().edit().putLong(key, value).apply()
        }
    }
}
