/*
 * Stores the current time under CONFIG_FIRST_TIME at application start only when the stored value
 * is missing or 0, so any earlier nonzero value is left unchanged.
 */
package com.zalnezo.feature.ad.remote.config;

import android.app.Application;

import sdk.core.base.lib.config.store.pref.ConfigPreferences;

public final class AdInterstitialApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (ConfigPreferences.Companion.getLong("CONFIG_FIRST_TIME", 0L) == 0L) {
            ConfigPreferences.Companion.putLong("CONFIG_FIRST_TIME", System.currentTimeMillis());
        }
    }
}
