/*
 * Supplies fixed log text marking the start of a bind during a server change.
 */
package com.miderex.sdk

object ChangeVpsBindStartLog : () -> String {
    override fun invoke(): String = "change vps bind vpn service start"
}
