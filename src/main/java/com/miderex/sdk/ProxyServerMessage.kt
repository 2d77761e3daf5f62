/*
 * Lazy message supplier that builds text from a city and proxy pair, joining the city name with
 * the proxy's string form.
 */
package com.miderex.sdk

import com.miderex.core.model.Proxy
import com.miderex.sdk.connection.model.CityWithOneServerVo


class ProxyServerMessage(private val proxyPair: Pair<CityWithOneServerVo, Proxy>) :
    () -> String {
    override fun invoke() = proxyPair.first.cityName + "'s proxy server is=" + proxyPair.second
}
