/*
 * Supplies fixed log text that StopVpnAnywayCoroutine writes while a connection is in progress.
 */
package com.miderex.sdk

object ChangeVpsAbortConnectionLog : () -> String {
    override fun invoke(): String = "change vps abort pre connection"
}
