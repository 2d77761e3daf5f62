/*
 * Supplies the same "onServiceDisconnected" text as ServiceDisconnectedLog, as a separate object.
 */
package com.miderex.sdk

object ServiceDisconnectedSecondLog : () -> String {
    override fun invoke(): String = "onServiceDisconnected"
}
