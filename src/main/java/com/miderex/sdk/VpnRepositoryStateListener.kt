/*
 * Turns the running-state, traffic, connection-closed and QoS callbacks of
 * SimpleRunningStateListener into updates on a VpnRepository. Running-state codes complete the
 * repository's starting, connected and stopped results, which suspend functions such as
 * startVpnServiceResult await. Traffic and close events go to each registered repository callback
 * from a coroutine on Dispatchers.Main, so the listener method returns before delivery. A QoS list
 * completes the pending result paired with the matching node id.
 */
package com.miderex.sdk

import com.miderex.core.SimpleRunningStateListener
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import com.miderex.core.model.RealTimeTrafficLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.common.log.report.SdkLogger

class VpnRepositoryStateListener(private val repository: VpnRepository) : SimpleRunningStateListener() {

    // Stop reasons in the 30s are all reported as 3.
    private fun getShowStopReason(reason: Int): Int {
        // Integer division decides the bucket: 35 gives 3, while 29 and 300 (300 / 10 = 30) pass
        // through unchanged.
        if (reason / 10 == 3) return 3
        return reason
    }

    override fun host(host: String?) {
    }

    override fun onRealtimeTrafficUpdate(
        all: Traffic?,
        last: RealTimeTrafficLog?,
        logTime: Long,
        reason: Int
    ) {
    }

    override fun onTrafficUpdate(all: Traffic?, last: Proxy?, time: Long) {
        // Callbacks run in a coroutine launched on Dispatchers.Main, so this method returns at
        // once; null all or last reaches callbacks as null fields.
        GlobalScope.launch(Dispatchers.Main) {
            repository.callbacks.forEach {
                it.onVpnStatusUpdate(
                    bytesIn = all?.bytesIn,
                    bytesOut = all?.bytesOut,
                    statusMsg = last?.statusMsg(),
                    statusCode = last?.statusCode,
                    interval = last?.interval,
                    peerId = last?.peerId,
                    isLatest = last?.isLatest,
                    time = time
                )
            }
        }
    }

    /**
     * Code 0 completes startingState with true. Code 2 completes connectedState with true and
     * reports to the tracker, and 4 completes it with false. Code 5 completes stoppedState with
     * true, and 6 completes it with false. Codes 0, 4 and 6 also clear bypassHostError. Any other
     * code is only logged.
     */
    override fun onRunningStateChange(state: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            SdkLogger.d { "onRunningStateChange state=$state" }
            when (state) {
                0 -> {
                    repository.bypassHostError.set(false)
                    repository.startingState.complete(true)
                }
                2 -> {
                    repository.connectedState.complete(true)
                    repository.tracker.reportFirstVpnEstablishTime()
                    repository.tracker.postConnectedDetectMessage(true)
                }
                5 -> repository.stoppedState.complete(true)
                6 -> {
                    repository.bypassHostError.set(false)
                    repository.stoppedState.complete(false)
                }
                4 -> {
                    repository.bypassHostError.set(false)
                    repository.connectedState.complete(false)
                }
            }
        }
    }

    override fun onConnectionClosed(
        all: Traffic?,
        last: Proxy?,
        reason: Int,
        time: Long
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            SdkLogger.closedConnection(all, reason)
            // A second coroutine delivers the callbacks, so they run after the close has been
            // logged; the reason is bucketed by getShowStopReason first.
            GlobalScope.launch(Dispatchers.Main) {
                repository.callbacks.forEach {
                    it.onConnectionClosed(
                        bytesIn = all?.bytesIn,
                        bytesOut = all?.bytesOut,
                        bytesTotalIn = all?.bytesTotalIn,
                        bytesTotalOut = all?.bytesTotalOut,
                        statusMsg = last?.statusMsg(),
                        statusCode = last?.statusCode,
                        interval = last?.interval,
                        peerId = last?.peerId,
                        isLatest = last?.isLatest,
                        reason = getShowStopReason(reason),
                        connectedTime = time
                    )
                }
            }
        }

        // This runs on the calling thread outside both coroutines, so the flag can be cleared
        // before the callbacks are delivered.
        repository.bypassHostError.set(false)

    }

    override fun onQosResult(pId: String?, qosList: List<ProxyQos>?) {
        super.onQosResult(pId, qosList)
        // The check `!= true` also rejects a null list, so only a non-null id with at least one
        // QoS entry goes on.
        if (pId == null || qosList?.isNotEmpty() != true) {
            return
        }
        SdkLogger.d {
            val qosCallback = repository.qosCallbacks.any { (nodeId, _) ->
                nodeId == pId
            }
            "on qos result ${if (qosCallback) "get" else "not found"}"
        }
        // Only the first pair whose id equals pId is completed. If no pair matches, the result is
        // dropped, and the pair is not removed from the list here.
        repository.qosCallbacks.find {
            it.first == pId
        }?.second?.complete(qosList)
    }
}
