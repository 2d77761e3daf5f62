package com.miderex.sdk.exposed.model

/** A VPN server as the app stores it (Gson). */
data class Server(
    val id: String = "",
    val host: String = "",
    val port: Int = 0,
    val country: String = "",
)
