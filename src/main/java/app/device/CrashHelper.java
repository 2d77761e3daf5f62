/*
 * Wraps the crash-reporting SDK: init starts it against the application instance, triggerCrash
 * fires its test crashes, and reportException and logInfo send caught throwables and log lines to
 * it, logging any failure of those calls locally instead of rethrowing.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import com.zalnezo.logic.VpnApplication;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public final class CrashHelper {
    public static final CrashHelper instance = new CrashHelper();

    public static final void init() {
        CrashReport.initCrashReport(VpnApplication.Companion.getInstance(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Type 0 triggers an ANR, 1 a Java crash and 2 a native crash; any other value does nothing.
     */
    public final void triggerCrash(int type) {
        if (type == 0) {
            CrashReport.testANRCrash();
        } else if (type == 1) {
            CrashReport.testJavaCrash();
        } else if (type == 2) {
            CrashReport.testNativeCrash();
        }
    }

    public final void reportException(Throwable e) {
        try {
            CrashReport.postCatchedException(e);
        } catch (Throwable th) {
            Log.e("error", "error", th);
        }
    }

    public static final void logInfo(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            BuglyLog.i("devreport", text);
        } catch (Throwable th) {
            Log.e("error", "error", th);
        }
    }
}
