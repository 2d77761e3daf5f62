/*
 * Builds a log line from two notification settings read from SP preferences, creating the SP
 * singleton first if none exists.
 */
package com.miderex.sdk

import vpn.common.data.prefs.SP

object NotificationStatusLog : () -> String {
    override fun invoke(): String {
        // Lazily creates the shared preferences holder
        if (SP.instance == null) {
            synchronized(SP::class.java) {
                if (SP.instance == null) {
                    SP.instance = SP()
                }
            }
        }
        // Any stored value other than 1 gives true, so a missing key (default 0) logs "enable
        // notification=true".
        val enableNotification = SP.instance!!.preferences().getInt("enableNotification", 0) != 1
        if (SP.instance == null) {
            synchronized(SP::class.java) {
                if (SP.instance == null) {
                    SP.instance = SP()
                }
            }
        }
        // A missing key logs true.
        val daemonNotification = SP.instance!!.preferences().getBoolean("daemonNotification", true)
        return "enable notification=$enableNotification daemon notification=$daemonNotification"
    }
}
