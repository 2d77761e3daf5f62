/*
 * Logs an event carrying its value under the key "value".
 */
package app.vpn.core.feature.report

import app.vpn.core.ui.event.EventTracker

object EventReporter {
    fun log(event: String, value: String) {
        EventTracker.instance.logEvent(event, "value" to value)
    }
}
