/*
 * Triggers the stats initializer and returns nothing.
 */
package com.zalnezo.logic.main

import app.vpn.core.feature.report.StatsInitializer

private fun initDataTask(): Unit {
    StatsInitializer.initialize()
}
