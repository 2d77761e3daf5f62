/*
 * Passes an event and its parameter pairs unchanged to EventTracker.
 */
package app.vpn.core.feature.report

import app.vpn.core.ui.event.EventTracker

object Analytics {
    fun log(event: String, vararg params: Pair<String, String>) {
        EventTracker.instance.logEvent(event, *params)
    }
}
