/*
 * Sends every crash report, whether a throwable, a description or both, to CrashHelper.logInfo as
 * one info line; this code neither rethrows nor forwards it anywhere else.
 */
package app.vpn.feedback;

import com.zalnezo.feature.network.publish.config.CrashReporter;

import app.device.CrashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CrashLogger implements CrashReporter {

    public CrashLogger() {
    }

    @Override
    public void report(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        CrashHelper.logInfo("on error=" + throwable);
    }

    @Override
    public void report(String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        CrashHelper.logInfo("on error, desc=" + desc);
    }

    @Override
    public void report(Throwable throwable, String desc) {
        // Only the throwable is null-checked here; a null desc is concatenated as the text "null".
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        CrashHelper.logInfo("on error=" + throwable + " desc=" + desc);
    }

}
