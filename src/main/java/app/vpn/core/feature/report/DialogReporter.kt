/*
 * Logs an event with dialog, action and from pairs first, followed by any extra pairs in order.
 */
package app.vpn.core.feature.report

import app.vpn.core.ui.event.EventTracker

object DialogReporter {
    fun report(event: String, dialog: String, action: String, from: String, vararg extra: Pair<String, String>) {
        EventTracker.instance.logEvent(event, "dialog" to dialog, "action" to action, "from" to from, *extra)
    }
}
