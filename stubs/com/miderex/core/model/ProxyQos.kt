// Stand-in for the VPN engine's quality-of-service result for one proxy.
package com.miderex.core.model

class ProxyQos
