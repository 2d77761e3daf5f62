/*
 * Supplies fixed log text for a toggle that returns while running.
 */
package com.miderex.sdk

object ToggleRunningLog : () -> String {
    override fun invoke(): String = "toggling... running return"
}
