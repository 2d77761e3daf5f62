// Stand-in for the VPN engine's proxy (server) model.
package com.miderex.core.model

class Proxy(
    val peerId: String,
    val statusCode: Int = 0,
    val interval: Long = 0,
    val isLatest: Boolean = true,
) {
    fun statusMsg(): String = "peer $peerId status $statusCode"
}
