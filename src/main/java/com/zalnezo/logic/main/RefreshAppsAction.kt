/*
 * A singleton callback that asks the app list refresher to refresh when it is invoked.
 */
package com.zalnezo.logic.main

import app.vpn.core.task.AppListRefresher

private object RefreshAppsAction : () -> Unit {
    override fun invoke() {
        AppListRefresher.refresh()
    }
}
