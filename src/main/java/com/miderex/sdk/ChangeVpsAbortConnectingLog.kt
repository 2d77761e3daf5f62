/*
 * Supplies fixed log text that StopVpnAnywayCoroutine writes while a service is running.
 */
package com.miderex.sdk

object ChangeVpsAbortConnectingLog : () -> String {
    override fun invoke(): String = "change vps abort pre connecting"
}
