/*
 * Supplies fixed log text for the end of aborting a pending connect.
 */
package com.miderex.sdk

object ChangeVpsAbortConnectingEndLog : () -> String {
    override fun invoke(): String = "change vps abort pre connecting end"
}
