/*
 * Logs a navigation bar icon click. The entry's info is serialized to JSON and sent as the status
 * parameter.
 */
package com.zalnezo.logic.main

import app.vpn.base.common.util.GsonUtils
import app.vpn.core.feature.report.Analytics
import com.zalnezo.logic.main.utils.PackageUtils

private fun MainActivity.reportOperationClick(entry: PackageUtils.OperationEntry) {
    Analytics.log(
        "deri_navibar_icon_click",
        "status" to GsonUtils.toJson(entry.info).toString()
    )
}
