/*
 * Supplies log text with the id of the thread that runs invoke.
 */
package com.miderex.sdk

object ServiceConnectedLog : () -> String {
    override fun invoke(): String = "onServiceConnected thread=${Thread.currentThread().id}"
}
