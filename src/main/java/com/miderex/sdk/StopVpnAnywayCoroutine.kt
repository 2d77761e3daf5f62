package com.miderex.sdk

import android.content.Context

import ykyo.ykyh.ykyg as cancelAndJoin

/**
 * All three checks are independent, not else-if: each set flag gets its own abort step, and the
 * final stop always runs after them.
 */
class StopVpnAnywayCoroutine(
    private val repository: VpnRepository,
    private val context: Context
) {
    suspend fun run() {
        if (repository.isRunning.get()) {
            AbortPreConnectingLog()
            repository.vpnService?.cancelAndJoin()
            repository.notifyState(context, 5)
            repository.vpnController().ykyi()
        }
        if (repository.isDisconnecting.get()) {
            AbortPreDisconnectingLog()
            repository.boundService?.ykyg()
        }
        if (repository.isConnecting.get()) {
            AbortPreConnectionLog()
            repository.stopVpnServiceFromAnyWhere(context, 2)
            repository.vpnController().ykyi()
        }
        val result = repository.stopVpnAsync().ykyh()
        if (!result) {
            BindServiceErrorLog()
            repository.notifyState(context, 10)
        }
    }
}
