/*
 * Logs under the tag from getTAG through android.util.Log. logError writes at debug level when
 * onlyDebug is true and at error level otherwise. reportException logs at error level with a fixed
 * message.
 */
package app.support.logging.base.core

import android.util.Log

/** Logging for a component, under its tag. */
interface AppLogger {
    fun getTAG(): String

    fun log(text: String, exception: Throwable, onlyDebug: Boolean)

    fun logException(exception: Throwable)

    fun log(text: String) {
        Log.d(getTAG(), text)
    }

    fun logError(text: String, exception: Throwable, onlyDebug: Boolean = false) {
        if (onlyDebug) Log.d(getTAG(), text, exception) else Log.e(getTAG(), text, exception)
    }

    fun reportException(exception: Throwable) {
        Log.e(getTAG(), "exception", exception)
    }
}
