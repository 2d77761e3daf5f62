/*
 * Supplies fixed log text that StopVpnAnywayCoroutine writes when stopVpnAsync reports failure.
 */
package com.miderex.sdk

object ChangeVpsBindErrorLog : () -> String {
    override fun invoke(): String = "change vps bind vpn service error"
}
