// Stand-in for the VPN engine (a device-level tunnel that cannot run here): it keeps the tunnel's
// settings and reports running states, traffic and closed connections to the registered listener.
// It moves no packets.
package com.miderex.core

import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy

object VpnCore {
    const val STARTING = 0
    const val CONNECTED = 2
    const val START_FAILED = 4
    const val STOPPED = 5
    const val STOP_FAILED = 6

    var listener: SimpleRunningStateListener? = null
    var allowedApps: List<String> = emptyList()
        private set
    var disallowedApps: List<String> = emptyList()
        private set
    var isRunning = false
        private set
    private var traffic = Traffic()
    private var proxy: Proxy? = null
    private var startTime = 0L

    /** Starts the tunnel for [proxy] with the per-app routing given; an engine already running fails to start. */
    @Synchronized
    fun start(proxy: Proxy, allowedApps: List<String>, disallowedApps: List<String>) {
        listener?.onRunningStateChange(STARTING)
        if (isRunning) {
            listener?.onRunningStateChange(START_FAILED)
            return
        }
        this.proxy = proxy
        this.allowedApps = allowedApps
        this.disallowedApps = disallowedApps
        traffic = Traffic()
        startTime = System.currentTimeMillis()
        isRunning = true
        listener?.host(proxy.peerId)
        listener?.onRunningStateChange(CONNECTED)
    }

    /** Stops the tunnel; stopping an engine that is not running fails. */
    @Synchronized
    fun stop() {
        if (!isRunning) {
            listener?.onRunningStateChange(STOP_FAILED)
            return
        }
        isRunning = false
        listener?.onRunningStateChange(STOPPED)
    }

    /** Counts bytes that crossed the tunnel and reports the totals. */
    @Synchronized
    fun onPackets(bytesIn: Long, bytesOut: Long) {
        if (!isRunning) return
        traffic.add(bytesIn, bytesOut)
        listener?.onTrafficUpdate(traffic.copy(), proxy, System.currentTimeMillis())
    }

    /** The server closed the connection: the tunnel is down and the listener is told why. */
    @Synchronized
    fun closeConnection(reason: Int) {
        if (!isRunning) return
        isRunning = false
        listener?.onConnectionClosed(traffic.copy(), proxy, reason, System.currentTimeMillis() - startTime)
    }
}
