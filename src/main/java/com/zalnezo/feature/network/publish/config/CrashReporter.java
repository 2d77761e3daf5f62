/*
 * Reports a throwable, a description, or both; VpnApplication registers CrashLogger for it.
 */
package com.zalnezo.feature.network.publish.config;

public interface CrashReporter {
    void report(Throwable throwable);

    void report(String desc);

    void report(Throwable throwable, String desc);
}
