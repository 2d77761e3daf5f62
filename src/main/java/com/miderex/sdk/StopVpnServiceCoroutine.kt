/*
 * Stops the VPN once, broadcasting a disconnecting action first and reporting the caller's state
 * on success or 10 on failure.
 */
package com.miderex.sdk

import android.content.Context

class StopVpnServiceCoroutine(
    private val repository: VpnRepository,
    private val context: Context,
    private val state: Int,
) {
    suspend fun run() {
        // Only the caller that flips the flag from false to true continues, so overlapping calls
        // return without doing anything.
        if (!repository.isDisconnecting.compareAndSet(false, true)) {
            return
        }
        repository.broadcastAction("com.miderex.vpnsdk.ACTION_VPN_DISCONNECTING")
        val ok = repository.stopVpnAsync().await()
        // On failure, only isDisconnecting is cleared so a later call can retry, and isConnecting
        // stays as it was.
        if (!ok) {
            repository.notifyState(context, 10)
            repository.isDisconnecting.set(false)
            return
        }
        repository.notifyState(context, state)
        repository.isDisconnecting.set(false)
        repository.isConnecting.set(false)
    }
}
