package com.miderex.sdk

import com.miderex.core.model.Proxy
import com.miderex.sdk.connection.model.CityWithOneServerVo
import ykyy.ykyu_2

/**
 * The text is built only when invoked, not when the message is created.
 */
class ProxyServerMessage(private val proxyPair: ykyu_2<CityWithOneServerVo, Proxy>) :
    () -> String {
    override fun invoke() = proxyPair.ykyh().cityName + "'s proxy server is=" + proxyPair.ykyg()
}
