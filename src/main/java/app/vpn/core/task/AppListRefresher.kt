/*
 * refresh only logs "app_list_refresh" through EventTracker.
 */
package app.vpn.core.task

import app.vpn.core.ui.event.EventTracker

object AppListRefresher {
    fun refresh() {
        EventTracker.instance.logEvent("app_list_refresh")
    }
}
