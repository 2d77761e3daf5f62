/*
 * Lazy message supplier returning constant text for successful server fetch.
 */
package com.miderex.sdk

object FetchServersSuccessMessage : () -> String {
    override fun invoke() = "fetch vpn servers success"
}
