// Stand-in for the VPN engine's traffic counters.
package com.miderex.core.analyse

data class Traffic(
    var bytesIn: Long = 0,
    var bytesOut: Long = 0,
    var bytesTotalIn: Long = 0,
    var bytesTotalOut: Long = 0,
) {
    fun add(inBytes: Long, outBytes: Long) {
        bytesIn = inBytes
        bytesOut = outBytes
        bytesTotalIn += inBytes
        bytesTotalOut += outBytes
    }
}
