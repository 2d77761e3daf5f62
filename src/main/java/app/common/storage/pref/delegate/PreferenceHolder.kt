/*
 * Builds property delegates over single entries of the implementer's sharedPreferences(). Each
 * typed factory hands a read lambda and a write lambda to pref. pref wraps them in a
 * ReadWriteProperty whose get reads the store again on every access, with no cached value.
 */
package app.common.storage.pref.delegate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Properties kept in [sharedPreferences], each under its key. */
interface PreferenceHolder {
    fun sharedPreferences(): SharedPreferences

    fun longPref(key: String, default: Long = 0L) = pref({ getLong(key, default) }) { putLong(key, it) }

    fun booleanPref(key: String, default: Boolean) = pref({ getBoolean(key, default) }) { putBoolean(key, it) }

    fun intPref(key: String, default: Int) = pref({ getInt(key, default) }) { putInt(key, it) }

    fun stringPref(key: String, default: String) = pref({ getString(key, default) ?: default }) { putString(key, it) }

    fun stringPref(key: String) = pref<String?>({ getString(key, null) }) { putString(key, it) }

    /**
     * A missing set reads as an empty set, not null.
     */
    fun stringSetPref(key: String) = pref<Set<String>>({ getStringSet(key, null) ?: emptySet() }) { putStringSet(key, it) }

    private fun <T> pref(read: SharedPreferences.() -> T, write: SharedPreferences.Editor.(T) -> Unit) =
        object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = sharedPreferences().read()

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                // Each assignment opens a new editor and applies it. apply updates memory at once
                // and disk in the background, so the next get already sees the value.
                sharedPreferences().edit().apply { write(value) }.apply()
            }
        }
}
