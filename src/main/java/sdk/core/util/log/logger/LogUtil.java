/*
 * Sends a debug-level message with the given tag to the Android log.
 */
package sdk.core.util.log.logger;

import android.util.Log;

public final class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
