/*
 * Writes a message at debug level under the given tag.
 */
package sdk.core.base.lib.internal.log;

import android.util.Log;

public final class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
