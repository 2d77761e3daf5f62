/*
 * Logs an event through EventTracker, with a "category" pair placed before the caller's pairs.
 */
package app.core.vpn.main.analytics

import app.vpn.core.ui.event.EventTracker

object Analytics {
    fun logEvent(event: String, category: String, vararg params: Pair<String, String>) {
        EventTracker.instance.logEvent(event, "category" to category, *params)
    }
}
