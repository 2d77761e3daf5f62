/*
 * Supplies fixed log text that StopVpnAnywayCoroutine writes while disconnecting is in progress.
 */
package com.miderex.sdk

object ChangeVpsAbortDisconnectingLog : () -> String {
    override fun invoke(): String = "change vps abort pre disconnecting"
}
