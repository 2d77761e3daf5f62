/*
 * onVipConnect only logs "vip_connect" through EventTracker.
 */
package app.vpn.core.feature.model

import app.vpn.core.ui.event.EventTracker

object VipSession {
    fun onVipConnect() {
        EventTracker.instance.logEvent("vip_connect")
    }
}
