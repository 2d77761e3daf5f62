/*
 * Supplies the fixed log text "onServiceDisconnected" as a no-argument function.
 */
package com.miderex.sdk

object ServiceDisconnectedLog : () -> String {
    override fun invoke(): String = "onServiceDisconnected"
}
