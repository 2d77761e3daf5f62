/*
 * Lazy message supplier returning constant text for bypass-host removal failure.
 */
package com.miderex.sdk

object RemoveBypassHostErrorMessage : () -> String {
    override fun invoke() = "remove all bypass host error"
}
