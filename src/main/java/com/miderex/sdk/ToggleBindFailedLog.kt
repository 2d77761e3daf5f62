/*
 * Supplies fixed log text for a toggle that returns because binding failed.
 */
package com.miderex.sdk

object ToggleBindFailedLog : () -> String {
    override fun invoke(): String = "toggling... can not bind service return"
}
