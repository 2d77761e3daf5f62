/*
 * initialize only logs "stats_initialize" through EventTracker.
 */
package app.vpn.core.feature.report

import app.vpn.core.ui.event.EventTracker

object StatsInitializer {
    fun initialize() {
        EventTracker.instance.logEvent("stats_initialize")
    }
}
