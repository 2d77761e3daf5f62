// Stand-in for the VPN engine's listener API (the engine is native code that is not served).
package com.miderex.core

import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import com.miderex.core.model.RealTimeTrafficLog

open class SimpleRunningStateListener {
    open fun host(host: String?) {}
    open fun onRealtimeTrafficUpdate(all: Traffic?, last: RealTimeTrafficLog?, logTime: Long, reason: Int) {}
    open fun onTrafficUpdate(all: Traffic?, last: Proxy?, time: Long) {}
    open fun onRunningStateChange(state: Int) {}
    open fun onConnectionClosed(all: Traffic?, last: Proxy?, reason: Int, time: Long) {}
    open fun onQosResult(pId: String?, qosList: List<ProxyQos>?) {}
}
