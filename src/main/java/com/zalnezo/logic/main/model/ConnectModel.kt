/*
 * Keeps one connection state per application and moves it from Unconnected to Connecting to
 * Connected and back, driving the VPN SDK repository from coroutines on the main scope. Screens
 * plug in through three function fields: progress reports, closed-connection reasons, and a
 * permission request answered through a one-slot channel. connectServer acts only from
 * Unconnected, disconnect only from Connected, and abortConnectIfNeed only from Connecting; each
 * ignores calls in any other state. An abort, or a connection the SDK closes, raises
 * connectionAbort, and it stays set until resetConnectionAbort.
 */
package com.zalnezo.logic.main.model

import android.app.Application
import com.miderex.sdk.StopVpnAnywayCoroutine
import com.miderex.sdk.StopVpnServiceCoroutine
import com.miderex.sdk.VpnCallback
import com.miderex.sdk.VpnRepository
import com.zalnezo.logic.VpnAppService
import com.zalnezo.logic.VpnApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import sdk.common.log.report.SdkLogger

/** The connection as the screens see it; it drives the VPN SDK's [VpnRepository]. */
class ConnectModel private constructor(private val app: Application) {

    enum class ConnectStatus {
        Unconnected, Connecting, Connected;

        fun isConnected() = this == Connected

        fun isDisconnected() = this == Unconnected
    }

    companion object {
        private var instance: ConnectModel? = null

        /** One model for the running application. */
        @Synchronized
        fun getInstance(): ConnectModel {
            val app = VpnApplication.getApplication()
            // The cached model is kept only while it belongs to the same application object; a
            // different application gets a fresh model, which replaces the cache.
            return instance?.takeIf { it.app === app } ?: ConnectModel(app).also { instance = it }
        }
    }

    private val repository = VpnRepository.getInstance(app)
    /**
     * MainScope runs on the main dispatcher, so the launched bodies below change state on the main
     * thread.
     */
    private val scope = MainScope()
    private var state = ConnectStatus.Unconnected
    private var connectionAbort = false
    private var connectJob: Job? = null
    var progressCallback: ((Int) -> Unit)? = null
    var connectionClosedCallback: ((Int) -> Unit)? = null
    var permissionCallback: ((Channel<Boolean>) -> Unit)? = null

    init {
        repository.callbacks.add(object : VpnCallback {
            override fun onConnectionClosed(
                bytesIn: Long?, bytesOut: Long?, bytesTotalIn: Long?, bytesTotalOut: Long?, statusMsg: String?,
                statusCode: Int?, interval: Long?, peerId: String?, isLatest: Boolean?, reason: Int, connectedTime: Long
            ) {
                connectionAbort = true
                repository.stopVpnServiceFromAnyWhere(app, reason)
                state = ConnectStatus.Unconnected
                connectionClosedCallback?.invoke(reason)
            }
        })
    }

    fun getState() = state

    fun isConnectionAbort() = connectionAbort

    fun resetConnectionAbort() {
        connectionAbort = false
    }

    /** Asks for the VPN permission, then connects; progress goes to [progressCallback] (100 connected, 0 not). */
    fun connectServer(manual: Boolean, vip: Boolean) {
        // A second tap, or a call made while connecting or connected, returns here with no effect.
        if (state != ConnectStatus.Unconnected) return
        SdkLogger.d { "connect server manual=$manual vip=$vip" }
        state = ConnectStatus.Connecting
        // Reported before the coroutine starts, so the screen sees Connecting at once.
        progressCallback?.invoke(1)
        connectJob = scope.launch {
            // Capacity 1 lets the permission side trySend its answer even before receive runs.
            val permission = Channel<Boolean>(1)
            // Without a permission callback the grant is false, and && then skips startVpn.
            val granted = permissionCallback?.let { it(permission); permission.receive() } ?: false
            val connected = granted && repository.startVpn(VpnAppService::class.java)
            // An abort during the wait has already set Unconnected, and this check keeps a late
            // result from overwriting it; for example, an abort while the repository runs leaves
            // the job going, and a true result still reports 0.
            if (state == ConnectStatus.Connecting) {
                state = if (connected) ConnectStatus.Connected else ConnectStatus.Unconnected
            }
            progressCallback?.invoke(if (state.isConnected()) 100 else 0)
        }
    }

    fun disconnect() {
        if (state != ConnectStatus.Connected) return
        scope.launch {
            StopVpnServiceCoroutine(repository, app, 5).run()
            // If the repository still reports connecting after the stop, the state stays Connected
            // and the callback gets 100.
            if (!repository.isConnecting.get()) state = ConnectStatus.Unconnected
            progressCallback?.invoke(if (state.isConnected()) 100 else 0)
        }
    }

    /** Stops a connect that is still pending; [isConnectionAbort] stays true until reset. */
    fun abortConnectIfNeed() {
        if (state != ConnectStatus.Connecting) return
        connectionAbort = true
        state = ConnectStatus.Unconnected
        // The pending job is cancelled only when the repository is not running; the stop coroutine
        // is launched either way.
        if (!repository.isRunning.get()) connectJob?.cancel()
        scope.launch { StopVpnAnywayCoroutine(repository, app).run() }
    }
}
