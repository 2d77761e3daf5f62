package com.miderex.sdk

import android.content.Context
import android.content.Intent
import com.miderex.core.VpnCore
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import sdk.common.log.report.SdkLogger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the VPN: starts the app's [AppVpnService] (which starts the engine), turns the engine's states
 * into results through [VpnRepositoryStateListener], and stops it again.
 */
class VpnRepository private constructor(private val context: Context) {

    companion object {
        const val ACTION_STATE = "com.miderex.vpnsdk.ACTION_VPN_STATE"
        const val EXTRA_STATE = "state"
        private var instance: VpnRepository? = null

        /** One repository for the application. */
        @Synchronized
        fun getInstance(context: Context): VpnRepository {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: VpnRepository(app).also { instance = it }
        }
    }

    /** A start is in progress. */
    val isRunning = AtomicBoolean(false)
    /** A VPN session is connecting or connected; cleared when it is stopped. */
    val isConnecting = AtomicBoolean(false)
    val isDisconnecting = AtomicBoolean(false)
    val bypassHostError = AtomicBoolean(false)
    /** The start in progress. */
    var vpnService: Job? = null
    /** The stop in progress. */
    var boundService: Job? = null
    val callbacks = CopyOnWriteArrayList<VpnCallback>()
    var startingState = CompletableDeferred<Boolean>()
    var connectedState = CompletableDeferred<Boolean>()
    var stoppedState = CompletableDeferred<Boolean>()
    val tracker = ConnectionTracker()
    val qosCallbacks = CopyOnWriteArrayList<Pair<String, CompletableDeferred<List<ProxyQos>>>>()
    private var controller = SupervisorJob()
    private var serviceClass: Class<out AppVpnService>? = null

    init {
        VpnCore.listener = VpnRepositoryStateListener(this)
    }

    /** The parent of the session's work; a cancelled one is replaced for the next session. */
    fun vpnController(): Job {
        if (controller.isCancelled) controller = SupervisorJob()
        return controller
    }

    /** Starts [serviceClass] and waits until the engine is connected or fails. */
    suspend fun startVpn(serviceClass: Class<out AppVpnService>): Boolean {
        when {
            isRunning.get() -> return false.also { SdkLogger.d(ToggleRunningLog) }
            isDisconnecting.get() -> return false.also { SdkLogger.d(ToggleDisconnectingLog) }
            isConnecting.get() -> return false.also { SdkLogger.d(ToggleConnectingLog) }
        }
        this.serviceClass = serviceClass
        isRunning.set(true)
        isConnecting.set(true)
        startingState = CompletableDeferred()
        connectedState = CompletableDeferred()
        val start = CoroutineScope(vpnController() + Dispatchers.Main).async {
            context.startService(Intent(context, serviceClass).setAction(AppVpnService.ACTION_CONNECT))
            startVpnServiceResult()
        }
        vpnService = start
        val connected = try {
            start.await()
        } catch (e: CancellationException) {
            false
        }
        isRunning.set(false)
        if (!connected) stopVpnServiceFromAnyWhere(context, 4)
        return connected
    }

    fun notifyState(context: Context, state: Int) {
        SdkLogger.d { "notify state=$state" }
        context.sendBroadcast(Intent(ACTION_STATE).setPackage(context.packageName).putExtra(EXTRA_STATE, state))
    }

    fun broadcastAction(action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }

    /** Stops the service whatever it is doing and ends the session. */
    fun stopVpnServiceFromAnyWhere(context: Context, state: Int) {
        serviceClass?.let { context.stopService(Intent(context, it)) }
        isConnecting.set(false)
        notifyState(context, state)
    }

    /** Stops the engine and the service; the result is true once the engine reports it stopped. */
    fun stopVpnAsync(): Deferred<Boolean> {
        val stopped = CompletableDeferred<Boolean>().also { stoppedState = it }
        return CoroutineScope(Dispatchers.Main).async {
            AppVpnService.current?.let { it.showStoppingNotification(it.getConfigureIntent()) }
            VpnCore.stop()
            serviceClass?.let { context.stopService(Intent(context, it)) }
            stopped.await()
        }.also { boundService = it }
    }
}

interface VpnCallback {
    fun onVpnStatusUpdate(
        bytesIn: Long?, bytesOut: Long?, statusMsg: String?, statusCode: Int?, interval: Long?,
        peerId: String?, isLatest: Boolean?, time: Long
    ) {}

    fun onConnectionClosed(
        bytesIn: Long?, bytesOut: Long?, bytesTotalIn: Long?, bytesTotalOut: Long?, statusMsg: String?,
        statusCode: Int?, interval: Long?, peerId: String?, isLatest: Boolean?, reason: Int, connectedTime: Long
    ) {}
}

/** Records when a tunnel was first established and posts connected checks to the log. */
class ConnectionTracker {
    private var firstEstablishTime = 0L

    fun reportFirstVpnEstablishTime() {
        if (firstEstablishTime == 0L) {
            firstEstablishTime = System.currentTimeMillis()
            SdkLogger.d { "first vpn establish time=$firstEstablishTime" }
        }
    }

    fun postConnectedDetectMessage(connected: Boolean) {
        SdkLogger.d { "connected detect=$connected" }
    }
}
