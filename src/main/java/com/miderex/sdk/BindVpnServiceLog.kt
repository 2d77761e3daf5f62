/*
 * Supplies a log message naming the context passed to the constructor.
 */
package com.miderex.sdk

import android.content.Context

class BindVpnServiceLog(private val context: Context) : () -> String {
    override fun invoke(): String = "bindVpnService context=$context"
}
