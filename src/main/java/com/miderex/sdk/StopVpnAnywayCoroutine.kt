/*
 * Tears down every phase that is currently active in VpnRepository, then requests a full stop.
 */
package com.miderex.sdk

import android.content.Context

import kotlinx.coroutines.cancelAndJoin
import sdk.common.log.report.SdkLogger

class StopVpnAnywayCoroutine(
    private val repository: VpnRepository,
    private val context: Context
) {
    suspend fun run() {
        // The three flag checks are separate, so more than one block can run. A running service's
        // job is cancelled and awaited before state 5 is reported and the controller is cancelled.
        if (repository.isRunning.get()) {
            SdkLogger.d(ChangeVpsAbortConnectingLog)
            repository.vpnService?.cancelAndJoin()
            repository.notifyState(context, 5)
            repository.vpnController().cancel()
        }
        if (repository.isDisconnecting.get()) {
            SdkLogger.d(ChangeVpsAbortDisconnectingLog)
            repository.boundService?.cancel()
        }
        if (repository.isConnecting.get()) {
            SdkLogger.d(ChangeVpsAbortConnectionLog)
            repository.stopVpnServiceFromAnyWhere(context, 2)
            repository.vpnController().cancel()
        }
        // Always runs, even if no flag was set. A false result logs a message and reports state
        // 10.
        val result = repository.stopVpnAsync().await()
        if (!result) {
            SdkLogger.d(ChangeVpsBindErrorLog)
            repository.notifyState(context, 10)
        }
    }
}
